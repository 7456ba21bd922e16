package com.gs.player

import com.gs.player.room.AppDatabase

class PlayerVodLazyProvider(
    private val activity: PlayerVodActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> a.b_2.j(activity.applicationContext).a() as AppDatabase
            1 -> activity.getAppDatabase().channelCategoryDao()
            2 -> activity.getAppDatabase().epgDao()
            3 -> activity.getAppDatabase().channelDao()
            else -> PlayerVodActivity.Companion.isAdultUnlocked(activity)
        }
    }
}
