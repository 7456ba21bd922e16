/*
 * Handles the reply to a credentials request sent to one of several links. On success it saves the
 * server name, the save time and cs_auth. It then builds a Retrofit client for the server's own
 * URL and calls authenticate with the returned user and password, passing the result to
 * AuthResponseCallback. A transport failure, an empty body or an HTTP error all retry with the
 * next link through ServerSelect.fetchServerCredentials. When no links remain, it hides
 * relativeBlock.
 */
package com.gs.player.server

import android.content.Context
import android.util.Log
import android.view.View
import com.google.gson.GsonBuilder
import com.gs.player.BraceFixInterceptor
import com.gs.player.BuildConfig
import com.gs.player.adapters.UsuarioResponse
import com.gs.player.api.PlayerApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * baseUrl is the link this request used, and its position in links picks the next one to try.
 */
internal class ServerLinkCallback(
    private val select: ServerSelect,
    private val servidor: Servidor,
    private val links: List<String>,
    private val baseUrl: String,
    private val deviceId: String,
    private val usuario: String
) : Callback<UsuarioResponse> {

    override fun onFailure(call: Call<UsuarioResponse>, t: Throwable) {
        Log.e("ServerSelect", "Falha na requisição: ${t.message}")

        // indexOf returns the first match. With links [a, b, c] and baseUrl b, nextIndex is 2, so
        // c is tried next. If baseUrl is not in links, indexOf gives -1, so nextIndex is 0 and the
        // first link is tried.
        val nextIndex = links.indexOf(baseUrl) + 1
        if (nextIndex < links.size) {
            ServerSelect.fetchServerCredentials(select, servidor, links, deviceId, usuario, links[nextIndex])
        } else {
            // _binding is nullable, so if it is null the overlay change is skipped.
            select._binding?.relativeBlock?.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<UsuarioResponse>, response: Response<UsuarioResponse>) {
        if (BuildConfig.LOGS)
            Log.d("ServerSelect", "Resposta recebida de: ${call.request().url}")
        if (response.isSuccessful) {
            val validationResponse = response.body()
            if (validationResponse != null) {
                // servidor_nome is the same key autoLoginCoroutine reads to choose the server for
                // auto-login.
                val s = select.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                val temps = System.currentTimeMillis()
                // apply() writes in the background, so the authenticate call below does not wait
                // for the disk write.
                s.edit()
                    .putString("servidor_nome", servidor.nome)
                    .putLong("servidor_tempo", temps)
                    .putString("cs_auth", validationResponse.cs_auth)
                    .apply()

                if (BuildConfig.LOGS)
                    Log.d(
                        "ServerSelect",
                        "Servidor salvo: ${servidor.nome}, tempo: $temps"
                    )

                // Resolve os nomes via DNS sobre HTTPS
                val dns = DnsOverHttps.Builder()
                    .client(OkHttpClient())
                    .url("https://dns.google/dns-query".toHttpUrl())
                    .build()
                val client = OkHttpClient.Builder()
                    .dns(dns)
                    .addInterceptor(BraceFixInterceptor())
                    .build()
                // Lenient Gson accepts some non-standard JSON that strict parsing would reject.
                val gson = GsonBuilder().setLenient().create()
                Retrofit.Builder()
                    .baseUrl("${servidor.url}/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(PlayerApi::class.java)
                    .authenticate(validationResponse.usuario, validationResponse.senha)
                    .enqueue(AuthResponseCallback(select))
            } else {
                // A successful reply with no body follows the same retry path as onFailure.
                Log.e("ServerSelect", "Resposta vazia")

                val nextIndex = links.indexOf(baseUrl) + 1
                if (nextIndex < links.size) {
                    ServerSelect.fetchServerCredentials(select, servidor, links, deviceId, usuario, links[nextIndex])
                } else {
                    select._binding?.relativeBlock?.visibility = View.GONE
                }
            }
        } else {
            // Non-2xx codes also move on to the next link instead of stopping.
            Log.e("ServerSelect", "Erro na resposta: ${response.code()}")

            val nextIndex = links.indexOf(baseUrl) + 1
            if (nextIndex < links.size) {
                ServerSelect.fetchServerCredentials(select, servidor, links, deviceId, usuario, links[nextIndex])
            } else {
                select._binding?.relativeBlock?.visibility = View.GONE
            }
        }
    }
}
