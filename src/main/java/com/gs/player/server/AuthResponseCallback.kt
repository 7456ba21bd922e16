/*
 * Handles the reply to an authentication request for a ServerSelect screen. Each failing outcome
 * shows a message and hides relativeBlock, the overlay that ServerSelect.selectServer makes
 * visible before connecting. Failing outcomes are a transport error, a non-2xx code, an empty
 * body, a missing userInfo or any status other than "Active". For an active account it normalizes
 * the server URL and wipes cached content if that URL differs from the stored one. It then writes
 * user and server details into the shared "GSPlayer" preferences through one editor, opens
 * MainActivity and finishes the selector. Reading select.binding requires that the activity has
 * not yet been destroyed, since that getter throws once _binding is null.
 */
package com.gs.player.server

import com.gs.player.BuildConfig
import com.gs.player.MainActivity
import com.gs.player.api.AuthResponse
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthResponseCallback(private val select: ServerSelect
) : Callback<AuthResponse> {
    /**
     * Runs when no HTTP response arrived at all, such as a DNS or socket failure; hiding the
     * overlay makes the server list usable again.
     */
    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        Log.e("ServerSelect", "Erro: ${t.message}")
        select.showMessage("Erro de conexão")
        select.binding.relativeBlock.visibility = View.GONE
    }

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        // Logs the code only when the build enables LOGS; the error branch below logs it
        // unconditionally.
        if (BuildConfig.LOGS) Log.d("ServerSelect", "Código HTTP: ${response.code()}")

        when {
            // A 2xx reply with an empty body falls through to the error branch, the same as a
            // non-2xx code.
            response.isSuccessful && response.body() != null -> {
                val authResponse = response.body()!!

                val userInfo = authResponse.userInfo
                // A parseable body without userInfo counts as rejected credentials rather than a
                // connection error.
                if (userInfo == null) {
                    Log.d("ServerSelect", "Credenciais inválidas!")
                    select.showMessage("Credenciais inválidas!")
                    select.binding.relativeBlock.visibility = View.GONE
                    return
                }

                // The comparison is exact and case-sensitive, so "active" or a null status both
                // land in the deactivated branch.
                when (userInfo.status) {
                    "Active" -> {
                        if (BuildConfig.LOGS) Log.d("ServerSelect", "Login OK")


                        val sharedPreferences =
                            select.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()



                        val serverUrl = authResponse.serverInfo?.url ?: ""
                        val savedServer = sharedPreferences.getString("server_url", "")

                        val fullUrl = when {
                            serverUrl.startsWith("http://") || serverUrl.startsWith("https://") -> serverUrl
                            else -> "http://$serverUrl"
                        }

                        if (BuildConfig.LOGS) Log.d("ServerSelect", "URL corrigida antes de salvar: $fullUrl")

                        // On first login savedServer is "", so any real URL counts as different
                        // and triggers the wipe; removing the three update timestamps makes the
                        // next sync start from scratch.
                        if (authResponse.serverInfo != null && savedServer != fullUrl) {
                            if (BuildConfig.LOGS) Log.d("ServerSelect", "Servidor diferente detectado. Limpando dados antigos.")
                            // Launched on IO without being awaited; nothing below waits for it
                            // before switching to MainActivity.
                            CoroutineScope(Dispatchers.IO).launch { clearDatabaseCoroutine(select) }
                            editor.remove("ultima_atualizacao_canais")
                            editor.remove("ultima_atualizacao_filmes")
                            editor.remove("ultima_atualizacao_series")
                        } else {
                            if (BuildConfig.LOGS) Log.d("ServerSelect", "Mesmo servidor detectado. Mantendo dados existentes.")
                        }

                        // userInfo is already known to be non-null here; these keys overwrite the
                        // values of any previous account.
                        authResponse.userInfo?.let {
                            editor.apply {
                                putString("username", it.username)
                                putString("password", it.password)
                                putString("message", it.message)
                                putInt("auth", it.auth)
                                putString("status", it.status)
                                putString("exp_date", it.expDate)
                                putString("is_trial", it.isTrial)
                                putString("active_cons", it.activeCons)
                                putString("created_at", it.createdAt)
                                putString("max_connections", it.maxConnections)
                            }
                        }

                        authResponse.serverInfo?.let { serverInfo ->
                            editor.apply {
                                // The normalized URL is stored rather than the raw one, so the
                                // savedServer comparison matches on the next login to the same
                                // server.
                                putString("server_url", fullUrl)
                                putString("server_port", serverInfo.port)
                                putString("https_port", serverInfo.httpsPort)
                                putString("server_protocol", serverInfo.serverProtocol)
                                putString("rtmp_port", serverInfo.rtmpPort)
                                putString("timezone", serverInfo.timezone)
                                putLong("timestamp_now", serverInfo.timestampNow)
                                putString("time_now", serverInfo.timeNow)
                                putString("tipo_login", "sv")
                            }
                        }

                        // One apply() commits the removals and all the puts together,
                        // asynchronously; nothing from this editor is saved without it.
                        editor.apply()

                        val intent = Intent(select, MainActivity::class.java)
                        select.startActivity(intent)
                        // finish() removes the selector from the back stack, so pressing back in
                        // MainActivity does not return here.
                        select.finish()
                    }

                    else -> {
                        // Covers every status string other than "Active".
                        Log.d("ServerSelect", "Conta desativada!")
                        select.showMessage("Acesso desativado!")
                        select.binding.relativeBlock.visibility = View.GONE
                    }
                }
            }

            else -> {
                Log.e("ServerSelect", "Erro na autenticação: ${response.code()}")
                select.showMessage("Erro de conexão")
                select.binding.relativeBlock.visibility = View.GONE
            }
        }
    }

}
