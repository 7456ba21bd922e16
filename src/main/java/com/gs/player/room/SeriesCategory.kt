package com.gs.player.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "series_category_table")
data class SeriesCategory(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val categoryId: String,
    val categoryName: String
)
