/*
 * Handles one DNS server's authentication reply. Several callbacks can share one BooleanRef, so
 * only the first reply with an Active account is used. That reply stores the server URL and DNS
 * name in preferences, saves the auth response and posts SplashNavigator with 1 to the UI thread.
 * Every reply or failure completes the optional deferred, which lets a caller wait for each
 * server's answer.
 */
package com.gs.player

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.gs.player.api.AuthResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.LogHelper

class DnsAuthCallback(
    private val urlDns: String,
    private val sucesso: Ref.BooleanRef,
    private val nomeDns: String,
    private val prefs: SharedPreferences,
    private val activity: SplashActivity,
    private val answered: CompletableDeferred<Unit>? = null
) : Callback<AuthResponse> {
    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        Log.d("PinFragment", "Resposta de $urlDns: HTTP ${response.code()}")
        if (response.isSuccessful && response.body() != null) {
            val authResponse = response.body() as AuthResponse
            // Só a primeira resposta válida é aproveitada
            if (authResponse.userInfo?.status == "Active" && !sucesso.element) {
                // Set before the saves and navigation so that any later Active reply sees true and
                // is skipped.
                sucesso.element = true
                LogHelper.logSuccess("Autenticação bem-sucedida com DNS: ", nomeDns, "PinFragment")
                prefs.edit {
                    putString("server_url", urlDns)
                    putString("dnsPrincipal", nomeDns)
                }
                SplashActivity.saveAuthResponse(activity, authResponse)
                activity.runOnUiThread(
                    SplashNavigator(
                        activity,
                        1
                    )
                )
            }
        } else {
            Log.e("PinFragment", "Resposta inválida de $urlDns: ${response.code()}")
        }
        // Also completed for inactive or invalid replies, so a waiter is released whatever the
        // outcome.
        answered?.complete(Unit)
    }

    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        Log.e("PinFragment", "Erro de conexão com $nomeDns: ${t.message}", t)
        // A connection failure releases the waiter as well and leaves the shared flag unchanged.
        answered?.complete(Unit)
    }
}
