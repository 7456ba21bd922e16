package com.gs.player

import com.gs.player.room.AppDatabase

class MainLazyProvider(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> a.b_2.j(activity.applicationContext).a() as AppDatabase
            1 -> activity.getAppDatabase().channelCategoryDao()
            2 -> activity.getAppDatabase().movieCategoryDao()
            3 -> activity.getAppDatabase().epgDao()
            else -> activity.getAppDatabase().channelDao()
        }
    }
}
