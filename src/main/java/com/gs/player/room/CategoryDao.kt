package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannelCategories(channelCategory: List<ChannelCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovieCategories(movieCategory: List<MovieCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeriesCategories(seriesCategory: List<SeriesCategory>)

    @Query("SELECT * FROM channel_category_table")
    suspend fun getAllChannelCategories(): List<ChannelCategoryEntity>

    @Query("SELECT * FROM movie_category_table")
    suspend fun getAllMovieCategories(): List<MovieCategoryEntity>

    @Query("SELECT * FROM series_category_table")
    suspend fun getAllSeriesCategories(): List<SeriesCategory>

    @Query("DELETE FROM channel_category_table")
    suspend fun deleteAllChannelCategories()

    @Query("DELETE FROM movie_category_table")
    suspend fun deleteAllMovieCategories()

    @Query("DELETE FROM series_category_table")
    suspend fun deleteAllSeriesCategories()
}
