package com.gs.player.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "movies")
data class MovieEntity(
    @PrimaryKey
    val id: String,
    val num: Int?,
    val name: String?,
    @ColumnInfo(name = "stream_id")
    val streamId: Int,
    @ColumnInfo(name = "stream_type")
    val streamType: String?,
    @ColumnInfo(name = "stream_icon")
    val streamIcon: String?,
    val rating: String?,
    @ColumnInfo(name = "rating_5based")
    val rating5Based: Double?,
    val added: String?,
    @ColumnInfo(name = "category_id")
    val categoryId: String?,
    @ColumnInfo(name = "container_extension")
    val containerExtension: String?,
    @ColumnInfo(name = "custom_sid")
    val customSid: String?,
    @ColumnInfo(name = "direct_source")
    val directSource: String?,
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean = false
) {
    @Ignore
    var isFocused: Boolean = false
}
