package com.gs.player

import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity

// type 0 handles a channel selection, any other value a category selection
class SelectionCallback(
    private val activity: PlayerActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            // A null or wrongly typed payload throws ClassCastException, because both casts are
            // non-nullable.
            0 -> activity.onChannelSelected(data as ChannelEntity)
            else -> activity.onCategorySelected(data as ChannelCategoryEntity)
        }
    }
}
