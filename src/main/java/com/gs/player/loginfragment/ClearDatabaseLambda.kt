/*
 * Suspend function object that, given a coroutine scope, empties all tables of the AppDatabase
 * obtained from the stored context.
 */
package com.gs.player.loginfragment

import android.content.Context
import com.gs.player.room.AppDatabase
import kotlinx.coroutines.CoroutineScope

// Lambda para limpar o banco de dados
class ClearDatabaseLambda(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.getDatabase(context).clearAllTables()
    }
}
