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
            withContext(Dispatchers.IO) { BackendDataLoader(activity) }
            buildServerLinks(activity)
            if (savedUser != null && isUserSaved && getServidorGs(activity) != null) {
                activity.updateWifiStatus()
                if (activity.getBinding().txtWifi.text != "Sem Internet!") {
                    activity.getBinding().relativeBlock.visibility = View.VISIBLE
                    checkUserAccess(activity, savedUser)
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
