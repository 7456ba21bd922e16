/*
 * Fetches the server configuration for a PIN over HTTPS. It tries a primary host first and then a
 * maintenance host, both built from the selected server domain. The first endpoint that answers
 * 200 has its flags and raw server list saved to the selection's shared preferences. That response
 * is also turned into a list of enabled servers, which is handed to the auto-login routine on the
 * main thread. Non-200 answers and other exceptions move on to the next URL, a JSON parse error
 * stops at once with the error routine, and if no URL succeeds the connection-failure routine
 * runs.
 */
package com.gs.player.server

import android.util.Log
import com.gs.player.BuildConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The callback receives "Sucesso" after a response is applied and null on any failure path.
 */
class ServerListFetcher(
    private val select: ServerSelect,
    private val pin: String,
    private val callback: (String?) -> Unit
) {
    /**
     * The network calls block, so they run on whatever dispatcher calls this function; only the
     * routines wrapped in withContext switch to Main.
     */
    suspend fun fetch() {
        // The order matters: the primary host is tried first, and only a URL containing
        // "maintenance" later sets the maintenance flag.
        val urlsToTry =
            listOf(
                "https://api.${select.servidorGs}/$pin/api.php",
                "https://maintenance.${select.servidorGs}/gsplayer/$pin/api.php"
            )

        // Set once a response has been parsed and applied; otherwise (unless its JSON was bad) the failure path runs after the loop
        var success = false

        for (url in urlsToTry) {
            try {
                if (BuildConfig.LOGS) {
                    Log.d("ServerSelect", "URL da requisição: $url")
                }

                val connection = URL(url).openConnection() as HttpURLConnection

                connection.apply {
                    requestMethod = "GET"
                    setRequestProperty("User-Agent", "Android-App")
                    // Each limit is 10000 ms, so one unresponsive URL can hold the loop for about
                    // 10 seconds to connect plus up to 10 seconds per read.
                    connectTimeout = 10000
                    readTimeout = 10000
                }

                val responseCode = connection.responseCode
                if (BuildConfig.LOGS) {
                    Log.d("ServerSelect", "Código de resposta: $responseCode")
                }

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val bufferedReader = inputStream.bufferedReader()

                    // use closes the reader, and with it the response stream, even if readText
                    // throws.
                    val result = bufferedReader.use { it.readText() }

                    if (BuildConfig.LOGS) {
                        Log.d("ServerSelect", "Resposta do PIN: $result")
                    }

                    try {
                        val jsonObject = JSONObject(result)

                        // The opt getters return null for missing or mistyped keys, so absent
                        // sections skip work instead of throwing; only malformed text fails in the
                        // constructor.
                        val servers = jsonObject.optJSONArray("dnsList")
                        val usersAvailable = jsonObject.optJSONObject("usuarios_disponiveis")
                        val serversStatus = jsonObject.optJSONObject("ativarServidores")

                        with(select.sharedPreferences.edit()) {
                            putBoolean("esconderURL", jsonObject.optBoolean("esconderURL", false))
                            putBoolean(
                                "desativarAplicativo",
                                jsonObject.optBoolean("desativarAplicativo", false)
                            )
                            putBoolean(
                                "mostrarDataExpiracao",
                                jsonObject.optBoolean("mostrarDataExpiracao", false)
                            )
                            putBoolean(
                                "mostrarAcessoLogado",
                                jsonObject.optBoolean("mostrarAcessoLogado", false)
                            )
                            putBoolean(
                                "mensagemExpiracao",
                                jsonObject.optBoolean("mensagemExpiracao", false)
                            )
                            putBoolean("canaisStatus", jsonObject.optBoolean("canaisStatus", false))
                            putBoolean(
                                "filmesSeriesStatus",
                                jsonObject.optBoolean("filmesSeriesStatus", false)
                            )

                            // An empty or missing list leaves any previously stored dnsList in
                            // place.
                            if (servers != null && servers.length() > 0) {
                                putString("dnsList", servers.toString())
                            }
                            apply()
                        }

                        val availableServers = mutableListOf<Servidor>()

                        // Without the user counts no server is listed, even when dnsList is
                        // present.
                        if (servers != null && usersAvailable != null) {
                            for (index in 0 until servers.length()) {
                                val serverObj = servers.optJSONObject(index) ?: continue
                                // The id is the 1-based array position, so skipped entries leave
                                // gaps: valid objects at indexes 0 and 2 get ids 1 and 3.
                                val id = index + 1
                                // A missing name comes back as an empty string, which becomes null
                                // and skips the entry.
                                val name = serverObj.optString("nome").ifEmpty { null } ?: continue
                                val address = serverObj.optString("url")

                                // A server with no count gets 0; it is still listed, but marked
                                // unavailable.
                                val disponiveis = usersAvailable.optInt(name, 0)

                                // Servers are enabled by default; only an explicit false in
                                // ativarServidores hides one.
                                val ativarServidor = serversStatus?.optBoolean(name, true) ?: true
                                if (!ativarServidor) continue

                                availableServers.add(
                                    Servidor(
                                        id,
                                        name,
                                        address,
                                        disponiveis > 0,
                                        disponiveis
                                    )
                                )

                                // Spaces become underscores, so "Servidor 1" is stored under
                                // servidor_Servidor_1_disponiveis; counts are saved only for
                                // enabled servers.
                                select.sharedPreferences.edit()
                                    .putInt("servidor_${name.replace(" ", "_")}_disponiveis", disponiveis)
                                    .apply()
                            }
                        }

                        val isMaintenance = url.contains("maintenance")

                        withContext(
                            Dispatchers.Main) {
                            autoLoginCoroutine(select, availableServers, Ref.BooleanRef().apply {
                                element = isMaintenance
                            })
                        }

                        success = true
                        callback("Sucesso")
                        // Breaking here keeps the maintenance URL from being tried after the
                        // primary succeeds.
                        break
                    } catch (e: JSONException) {
                        Log.e("ServerSelect", "Erro ao parsear JSON: ${e.message}")
                        withContext(Dispatchers.Main) { serverErrorCoroutine(select) }
                        callback(null)
                        // Returning skips both the remaining URL and the connection-failure path
                        // below.
                        return
                    }
                } else {
                    Log.e("ServerSelect", "Erro ao obter resposta: $responseCode")
                    connection.disconnect()
                }

            } catch (e: Exception) {
                // Unlike non-200 answers, exceptions are logged only when LOGS is on, and the loop
                // continues with the next URL.
                if (BuildConfig.LOGS) {
                    Log.e("ServerSelect", "Erro ao tentar URL: $url - ${e.message}")
                }
            }
        }

        if (success) return

        // This is reached only when every URL answered non-200 or threw something other than a
        // JSON parse error.
        withContext(Dispatchers.Main) { connectionFailedCoroutine(select) }

        callback(null)
    }
}
