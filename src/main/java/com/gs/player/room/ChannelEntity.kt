/*
 * Room row for one channel in the channels table, keyed by a string id, with snake_case column
 * names and an isFavorite flag that is stored in the table.
 */
package com.gs.player.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey 
    val id: String,
    val num: Int?,
    val name: String?,
    @ColumnInfo(name = "stream_type")
    val streamType: String?,
    @ColumnInfo(name = "stream_id")
    val streamId: Int?,
    @ColumnInfo(name = "stream_icon")
    val streamIcon: String?,
    @ColumnInfo(name = "epg_channel_id")
    val epgChannelId: String?,
    val added: String?,
    @ColumnInfo(name = "custom_sid")
    val customSid: String?,
    @ColumnInfo(name = "tv_archive")
    val tvArchive: Int?,
    @ColumnInfo(name = "direct_source")
    val directSource: String?,
    @ColumnInfo(name = "tv_archive_duration")
    val tvArchiveDuration: Int?,
    @ColumnInfo(name = "category_id")
    val categoryId: String?,
    @ColumnInfo(name = "category_ids")
    val categoryIds: String?,
    val thumbnail: String?,
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean = false
) {
    /**
     * Not stored. Because it is declared outside the constructor, equals, hashCode and copy ignore
     * it, so a copied or freshly loaded channel starts with false.
     */
    @Ignore
    var isFocused: Boolean = false
}
