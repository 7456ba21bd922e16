package com.gs.player

import common.DatabaseProvider

class VodsDetailsLazyProvider(
    private val activity: VodsDetailsActivity,
    private val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
            0 -> DatabaseProvider.builder(activity.applicationContext).build()
            1 -> activity.getAppDatabase().epgDao()
            else -> activity.getAppDatabase().channelDao()

        }
    }

}
