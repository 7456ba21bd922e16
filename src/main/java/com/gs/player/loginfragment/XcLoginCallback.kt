/*
 * Retrofit callback for the Xtream login request that turns each outcome into either a move to
 * MainActivity or an error message. A successful HTTP body is checked in two steps: userInfo must
 * exist with auth not 0, then status must be exactly "Active". On success the response goes to
 * XcFragment.saveAuthResponse before navigation; every failure path calls XcFragment.showMessage
 * and hides relativeBlock only when fragment.v() is true and fragment.q() is non-null.
 */
package com.gs.player.loginfragment

import android.content.Intent
import android.util.Log
import android.view.View
import com.gs.player.MainActivity
import com.gs.player.api.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Callback para tratar resposta do login Xtream
class XcLoginCallback(private val fragment: XcFragment) : Callback<AuthResponse> {
    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        Log.e("XcFragment", "Erro na conexão: " + t.message, t)
        // Network failures show the same text as non-2xx responses below.
        XcFragment.showMessage(fragment, "Erro de conexão com o servidor")
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        Log.d("XcFragment", "Código da resposta HTTP: " + response.code())
        if (response.isSuccessful && response.body() != null) {
            val authResponse = response.body() as AuthResponse
            val userInfo = authResponse.userInfo
            Log.d("XcFragment", "UserInfo desserializado: $userInfo")
            Log.d("XcFragment", "ServerInfo desserializado: ${authResponse.serverInfo}")
            // A missing userInfo or auth of 0 is treated as wrong credentials; any nonzero auth,
            // such as 1, goes on to the status check.
            if (userInfo != null && userInfo.auth != 0) {
                val status = userInfo.status
                // Only the exact string "Active" logs in; "Expired", "Banned" or "active" in lower
                // case all take the disabled-account branch.
                when (status) {
                    "Active" -> {
                        Log.d("XcFragment", "Login bem-sucedido!")
                        XcFragment.saveAuthResponse(fragment, authResponse)
                        // Saving runs before this check, so the response is stored even if the
                        // screen has already gone.
                        if (!fragment.v()) return // a tela de login já foi fechada
                        val intent = Intent(fragment.c0(), MainActivity::class.java)
                        fragment.startActivity(intent)
                        fragment.requireActivity().finish()
                    }
                    else -> {
                        Log.d("XcFragment", "Conta desativada!")
                        XcFragment.showMessage(fragment, "Acesso desativado!")
                        if (fragment.v() && fragment.q() != null) {
                            fragment.binding.relativeBlock.visibility = View.GONE
                        }
                    }
                }
            } else {
                Log.d("XcFragment", "Credenciais inválidas!")
                XcFragment.showMessage(fragment, "Credenciais inválidas!")
                if (fragment.v() && fragment.q() != null) {
                    fragment.binding.relativeBlock.visibility = View.GONE
                }
            }
        } else {
            Log.e("XcFragment", "Erro na autenticação: " + response.code())
            XcFragment.showMessage(fragment, "Erro de conexão com o servidor")
            if (fragment.v() && fragment.q() != null) {
                fragment.binding.relativeBlock.visibility = View.GONE
            }
        }
    }
}
