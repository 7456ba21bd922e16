// The first commit's names for Room members called on the app's database (RoomDatabase)
package com.gs.player

internal fun androidx.room.RoomDatabase.e() = clearAllTables()
