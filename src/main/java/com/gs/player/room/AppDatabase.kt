/*
 * Keeps one AppDatabase per process, built on the first getDatabase call through DatabaseProvider
 * with the application context, and hands out its five DAOs.
 */
package com.gs.player.room

import android.content.Context
import androidx.room.RoomDatabase
import util.DatabaseProvider

abstract class AppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao
    abstract fun channelDao(): ChannelDao
    abstract fun epgDao(): EpgDao
    abstract fun movieDao(): MovieDao
    abstract fun seriesDao(): SeriesDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock so threads that waited do not build a second
                // instance.
                INSTANCE?.let { return it }
                val instance = DatabaseProvider.createBuilder(context.applicationContext).build() as AppDatabase
                INSTANCE = instance
                return instance
            }
        }
    }
}
