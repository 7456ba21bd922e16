/*
 * Room table of movie categories, each row with its own generated numeric key.
 */
package com.gs.player.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movie_category_table")
data class MovieCategoryEntity(
    @PrimaryKey(autoGenerate = true) 
    val id: Long = 0,
    val categoryId: String,
    val categoryName: String
)
