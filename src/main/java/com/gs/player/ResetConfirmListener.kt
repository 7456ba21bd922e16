/*
 * Handles confirmation of a reset dialog. When the typed text matches the fixed literal, it clears
 * preferences, internal files and cache, then relaunches login with the previous login type.
 */
package com.gs.player

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetConfirmListener(
    private val passwordField: EditText,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (passwordField.text.toString() == "0000") {
            val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            // The login type is read before clear() so it survives the wipe; if it is missing, an
            // empty string is passed on.
            val savedType = prefs.getString("tipo_login", null)
            prefs.edit().clear().apply()
            val internalDir = activity.filesDir
            MainActivity.deleteRecursive(internalDir)
            val cacheDir = activity.cacheDir
            MainActivity.deleteRecursive(cacheDir)
            CoroutineScope(Dispatchers.IO).launch { loginTypeCoroutine(activity, savedType ?: "") }
        } else {
            Toast.makeText(activity, "Senha incorreta!", Toast.LENGTH_SHORT).show()
        }
        // The dialog is dismissed in both branches, even after a wrong password.
        dialog.dismiss()
    }

}
