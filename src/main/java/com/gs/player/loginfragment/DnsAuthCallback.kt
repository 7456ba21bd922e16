/*
 * Retrofit callback for one server's login attempt that records the first active account and moves
 * the user to MainActivity. The shared BooleanRef sucesso is the only state it coordinates
 * through: the first active response to find it false claims it, saves the server URL and name in
 * preferences, hands the response to fragment.saveAuthResponse, and starts MainActivity. Network
 * failures and non-2xx or empty responses only log and hide relativeBlock when fragment.v() and
 * fragment.q() allow it.
 */
package com.gs.player.loginfragment

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import com.gs.player.MainActivity
import com.gs.player.api.AuthResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Callback para tratar resposta de autenticação via DNS
class DnsAuthCallback(
    private val urlDns: String,
    private val sucesso: Ref.BooleanRef,
    private val nomeDns: String,
    private val prefs: SharedPreferences,
    private val fragment: PinFragment
) : Callback<AuthResponse> {
    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        Log.e("PinFragment", "Erro de conexão com $nomeDns: ${t.message}", t)
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }
    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        Log.d("PinFragment", "Resposta de $urlDns: HTTP ${response.code()}")
        if (response.isSuccessful && response.body() != null) {
            val authResponse = response.body() as AuthResponse
            val userInfo = authResponse.userInfo
            // Only an exact "Active" status counts; any other status, even with HTTP 200, leaves
            // the flag false and hides nothing.
            if (userInfo != null && "Active" == userInfo.status) {
                // Check-and-set so that a later active response does not overwrite the saved
                // server or start MainActivity a second time.
                if (!sucesso.element) {
                    sucesso.element = true
                    Log.d("PinFragment", "Autenticação bem-sucedida com DNS: $nomeDns")
                    // apply() writes asynchronously, storing under server_url and dnsPrincipal the
                    // URL and name that succeeded.
                    val editor = prefs.edit()
                    editor.putString("server_url", urlDns)
                    editor.putString("dnsPrincipal", nomeDns)
                    editor.apply()
                    fragment.saveAuthResponse(authResponse)
                    if (!fragment.v()) return // a tela de PIN já foi fechada
                    // The new activity is started before finish() removes the current one.
                    fragment.requireActivity().runOnUiThread {
                        val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                        fragment.startActivity(intent)
                        fragment.requireActivity().finish()
                    }
                }
            }
        } else {
            Log.e("PinFragment", "Resposta inválida de $urlDns: ${response.code()}")
            if (fragment.v() && fragment.q() != null) {
                fragment.binding.relativeBlock.visibility = View.GONE
            }
        }
    }
}
