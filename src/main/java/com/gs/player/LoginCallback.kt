/*
 * Turns a login reply into navigation on SplashActivity. An Active account opens MainActivity and
 * finishes the splash. Any other status shows an error and goes to the login activity. A missing
 * status, a non-2xx code or a network error shows an error and restarts the PIN-or-Xtream login
 * choice.
 */
package com.gs.player

import android.content.Intent
import android.util.Log
import com.gs.player.api.AuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(
    private val activity: SplashActivity
) : Callback<AuthResponse> {

    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        Log.e("XcFragment", "Erro na conexão: ${t.message}", t)
        activity.showServerError("Erro de conexão com o servidor")
        activity.startPinOrXtreamLogin()
    }

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        // Verificando o código da resposta do servidor
        Log.d("XcFragment", "Código da resposta HTTP: ${response.code()}")

        if (response.isSuccessful && response.body() != null) {
            val authResponse = response.body() as AuthResponse
            val userInfo = authResponse.userInfo
            Log.d("XcFragment", "UserInfo desserializado: $userInfo")
            Log.d("XcFragment", "ServerInfo desserializado: ${authResponse.serverInfo}")

            // A successful body whose userInfo or status is null is treated as invalid
            // credentials, not as a disabled account.
            if (userInfo?.status != null) {
                when (userInfo.status) {
                    "Active" -> {
                        Log.d("XcFragment", "Login bem-sucedido!")
                        activity.startActivity(Intent(activity.applicationContext, MainActivity::class.java))
                        // Finishing removes the splash from the back stack, so pressing Back in
                        // MainActivity does not return to it.
                        activity.finish()
                    }
                    else -> {
                        Log.d("XcFragment", "Conta desativada!")
                        activity.showServerError("Acesso desativado!")
                        activity.goToLoginActivity()
                    }
                }
            } else {
                Log.d("XcFragment", "Credenciais inválidas!")
                activity.showServerError("Credenciais inválidas!")
                activity.startPinOrXtreamLogin()
            }
        } else {
            // Non-2xx codes are handled like a connection failure, with the same message and the
            // same restart of the login choice.
            Log.e("XcFragment", "Erro na autenticação: ${response.code()}")
            activity.showServerError("Erro de conexão com o servidor")
            activity.startPinOrXtreamLogin()
        }
    }
}
