/*
 * Dialog click handler that turns off auto-login by storing -1, then opens server selection when
 * serverType is "sv" or the login screen otherwise, and finishes the current activity.
 */
package com.gs.player

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import com.gs.player.server.ServerSelect

class LoginChoiceListener(private val prefs: SharedPreferences, private val serverType: String, private val activity: com.gs.player.MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Clear auto-login
        prefs.edit().putInt("auto-Login", -1).apply()
        
        val intent = if (serverType == "sv") {
            Intent(activity, ServerSelect::class.java)
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        activity.startActivity(intent)
        // Finishing removes MainActivity so Back does not return to it.
        activity.finish()
    }
}
// Listener para opção de Login
