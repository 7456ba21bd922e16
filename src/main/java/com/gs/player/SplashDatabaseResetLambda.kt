/*
 * Clears every table of the app's Room database, using the splash activity as context, when called
 * from a coroutine.
 */
package com.gs.player

import com.gs.player.room.AppDatabase
import kotlinx.coroutines.CoroutineScope

class SplashDatabaseResetLambda(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.getDatabase(activity).clearAllTables()
    }

}
