package com.gs.player.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id 0 lets Room assign the key, so each insert adds a new row.
 */
@Entity(tableName = "epg")
data class EpgEntity(
    @PrimaryKey(autoGenerate = true) 
    val id: Int = 0,
    val ChannelName: String,
    val programTitle: String,
    val startTime: Long,
    val endTime: Long,
    val description: String?
)
