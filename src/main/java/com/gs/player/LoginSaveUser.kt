/*
 * Makes sure backend config is loaded, then checks the login and stores or clears the remembered
 * username in preferences. Missing config is fetched on the IO dispatcher first; a failure shows a
 * toast, hides the blocking overlay and returns.
 */
package com.gs.player

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loginSaveUser(
    activity: LoginGestorActivity,
    username: String,
    checkBoxSaveUser: CheckBox
) {
    if (activity.servidorGs == null) {
        try {
            withContext(Dispatchers.IO) {
                loadConfigForLogin(activity)
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Erro ao carregar dados: ${e.message}", Toast.LENGTH_SHORT).show()
            activity.binding.relativeBlock.visibility = View.INVISIBLE
            return
        }
    }
    // Checked again because the fetch can finish without setting servidorGs.
    if (activity.servidorGs != null) {
        activity.verificarLogin(username)
        with(activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit()) {
            // An unchecked box erases any earlier saved name.
            if (checkBoxSaveUser.isChecked) {
                putString("saved_user", username)
                putBoolean("is_user_saved", true)
            } else {
                remove("saved_user")
                putBoolean("is_user_saved", false)
            }
            // apply writes in the background; nothing waits for the result.
            apply()
        }
        if (BuildConfig.KILL)
            activity.checkPackageIntegrity(activity)
    } else {
        Toast.makeText(activity, "Erro ao carregar dados do servidor.", Toast.LENGTH_SHORT).show()
        activity.binding.relativeBlock.visibility = View.INVISIBLE
    }
}
