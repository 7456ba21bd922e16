package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MovieDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<MovieEntity>)

    @Query("SELECT * FROM movies ORDER BY num ASC")
    suspend fun getAll(): List<MovieEntity>

    @Query("SELECT * FROM movies WHERE is_favorite = 1")
    suspend fun getFavorites(): List<MovieEntity>

    @Query("SELECT COUNT(*) FROM movies WHERE is_favorite = 1")
    suspend fun countFavorites(): Int

    @Query("DELETE FROM movies")
    suspend fun deleteAll()

    @Query("SELECT * FROM movies WHERE name LIKE ?")
    suspend fun searchMovies(pattern: String): List<MovieEntity>

    @Query("DELETE FROM movies WHERE id = ?")
    suspend fun deleteById(id: String)

    @Query("SELECT COUNT(*) FROM movies WHERE category_id = ?")
    suspend fun countByCategory(categoryId: String): Int

    @Query("SELECT * FROM movies WHERE LOWER(name) LIKE '%' || LOWER(?) || '%' LIMIT 1")
    suspend fun getByTitle(title: String): MovieEntity?

    @Query("SELECT * FROM movies WHERE category_id = ?")
    suspend fun getByCategory(categoryId: String): List<MovieEntity>

    @Query("SELECT * FROM movies WHERE num = ? LIMIT 1")
    suspend fun getByNum(num: Int): MovieEntity?

    @Query("SELECT * FROM movies WHERE stream_id = ? LIMIT 1")
    suspend fun getMovieById(streamId: Int): MovieEntity?

    @Query("UPDATE movies SET is_favorite = :favorite WHERE id = :id")
    suspend fun setFavorite(id: String, favorite: Boolean)
}
