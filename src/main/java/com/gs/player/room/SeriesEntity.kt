/*
 * Room stores each series record as one row of the series table, keyed by the string id, and
 * builds rows through the primary constructor, so each constructor parameter maps to a column.
 */
package com.gs.player.room

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Most columns are nullable, but banner is non-null and defaults to an empty string; isFavorite is
 * the only var column, so it can be changed in place on a loaded instance.
 */
@Entity(tableName = "series")
data class SeriesEntity(
    @PrimaryKey val id: String,
    val num: Int?,
    val name: String?,
    val seriesId: String?,
    val title: String?,
    val cover: String?,
    val banner: String = "",
    val year: String?,
    val streamType: String?,
    val streamId: Int?,
    val streamIcon: String?,
    val rating: Int?,
    val rating5Based: Double?,
    val added: String? = null,
    val plot: String?,
    val cast: String?,
    val director: String? = "",
    val genre: String?,
    val releaseDate: String? = null,
    val youtubeTrailer: String? = "",
    val episodeRunTime: String?,
    val categoryId: String?,
    val categoryIds: String?,
    val containerExtension: String? = "",
    val customSid: String? = "",
    val directSource: String? = "",
    var isFavorite: Boolean = false,
) {
    // UI focus state, not stored and not part of equals/hashCode
    @Ignore
    var isFocused: Boolean = false
}
