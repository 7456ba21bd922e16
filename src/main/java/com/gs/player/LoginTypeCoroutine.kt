package com.gs.player

import com.gs.player.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginTypeCoroutine(activity: MainActivity, tipoLogin: String) {
    val db = AppDatabase.getInstance(activity)
    db.e()

    // De volta à Thread Principal para atualizar a UI
    withContext(Dispatchers.Main) {
        restartActivityTask(tipoLogin, activity)
    }
}
