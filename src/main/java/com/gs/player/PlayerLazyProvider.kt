package com.gs.player

import common.DatabaseProvider

class PlayerLazyProvider(
    private val activity: PlayerActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> DatabaseProvider.builder(activity.applicationContext).build()
            1 -> activity.getAppDatabase().channelCategoryDao()
            2 -> activity.getAppDatabase().movieCategoryDao()
            else -> activity.isAdultUnlocked()
        }
    }

}
