/*
 * Loads backend data on the IO dispatcher and then configures links. If a saved user exists, is
 * flagged as saved, and a server is set, it refreshes the Wi-Fi status. Unless that status reads
 * "Sem Internet!", it shows the blocking layout and verifies the login. Any failure shows a short
 * toast with the error message.
 */
package com.gs.player

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSavedUserJob(
    private val activity: LoginGestorActivity,
    private val savedUser: String?,
    private val isUserSaved: Boolean
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) { backendDataLoader(activity) }
            activity.configurarLinks()
            if (savedUser != null && isUserSaved && activity.servidorGs != null) {
                activity.updateWifiStatus()
                if (activity.binding.txtWifi.text != "Sem Internet!") {
                    activity.binding.relativeBlock.visibility = View.VISIBLE
                    activity.verificarLogin(savedUser)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                "Erro ao carregar dados: ${e.message ?: "Falha desconhecida"}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
