package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SeriesEntity>)

    @Query("SELECT * FROM series ORDER BY num ASC")
    suspend fun getAll(): List<SeriesEntity>

    @Query("SELECT * FROM series")
    suspend fun getAllSeries(): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE is_favorite = 1")
    suspend fun getFavorites(): List<SeriesEntity>

    @Query("SELECT COUNT(*) FROM series WHERE is_favorite = 1")
    suspend fun countFavorites(): Int

    @Query("DELETE FROM series")
    suspend fun deleteAll()

    @Query("SELECT * FROM series WHERE name LIKE ?")
    suspend fun searchSeries(pattern: String): List<SeriesEntity>

    @Query("DELETE FROM series WHERE id = ?")
    suspend fun deleteById(id: String)

    @Query("SELECT COUNT(*) FROM series WHERE category_id = ?")
    suspend fun countByCategory(categoryId: String): Int

    @Query("SELECT * FROM series WHERE LOWER(name) LIKE '%' || LOWER(?) || '%' LIMIT 1")
    suspend fun getByTitle(title: String): SeriesEntity?

    @Query("SELECT * FROM series WHERE category_Id = ?")
    suspend fun getByCategory(categoryId: String): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE series_id = ? LIMIT 1")
    suspend fun getSeriesById(seriesId: Int): SeriesEntity?

    @Query("SELECT * FROM series WHERE num = ? LIMIT 1")
    suspend fun getByNum(num: Int): SeriesEntity?

    @Query("UPDATE series SET is_favorite = :favorite WHERE id = :id")
    suspend fun setFavorite(id: String, favorite: Boolean)
}
