/*
 * Clears the activity's channel adapter by giving it an empty list.
 */
package com.gs.player

class ChannelAdapterRefreshJob(private val activity: PlayerActivity) {

    fun run() {

        activity.channelAdapter.setChannels(emptyList())
    }
}
