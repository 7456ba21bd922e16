package com.gs.player.loginfragment

import android.content.Context
import com.gs.player.room.AppDatabase

// Lambda para limpar o banco de dados
class ClearDatabaseLambda(private val context: Context) {
    operator fun invoke() {
        AppDatabase.getInstance(context).clearAllTables()
    }
}
