/*
 * Deletes every row from all tables of the app's Room database.
 */
package com.gs.player.server

import com.gs.player.room.AppDatabase

 internal suspend fun clearDatabaseCoroutine(select: ServerSelect) {
    val database = AppDatabase.getDatabase(select)
    database.clearAllTables()
}
