package com.gs.player

import android.content.Intent
import com.gs.player.room.AppDatabase
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room refuses clearAllTables on the main thread, so call this from a background dispatcher; every
 * table is emptied.
 */
suspend fun loginTypeCoroutine(activity: MainActivity, tipoLogin: String) {
    val db = AppDatabase.getDatabase(activity)
    db.clearAllTables()

    // De volta à Thread Principal para atualizar a UI
    withContext(Dispatchers.Main) {
        restartActivityTask(tipoLogin, activity)
    }
}

// Depois do reset, volta à tela de login do tipo usado
internal fun restartActivityTask(tipoLogin: String, activity: MainActivity) {
    // "sv" opens ServerSelect; any other value opens LoginActivity.
    val intent = Intent(activity, if (tipoLogin == "sv") ServerSelect::class.java else LoginActivity::class.java)
    // Together these flags drop the whole task, so Back cannot reach screens built on the cleared
    // data.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(intent)
    activity.finish()
}
