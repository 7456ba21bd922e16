/*
 * A function object that returns the database for kind 0, or a DAO for kinds 1 to 3 (category,
 * channel, movie); any other kind gives the series DAO.
 */
package com.gs.player

import com.gs.player.room.AppDatabase

class MainLazyProvider(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> AppDatabase.getDatabase(activity.applicationContext)
            1 -> activity.appDatabase.categoryDao()
            2 -> activity.appDatabase.channelDao()
            3 -> activity.appDatabase.movieDao()
            else -> activity.appDatabase.seriesDao()
        }
    }
}
