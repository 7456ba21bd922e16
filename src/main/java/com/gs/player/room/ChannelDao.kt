package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChannelDao {
    @Query("UPDATE channels SET is_favorite = :favorite WHERE id = :id")
    suspend fun setFavorite(id: String, favorite: Boolean)

    @Query("SELECT COUNT(*) FROM channels WHERE is_favorite = 1")
    suspend fun countFavoriteChannels(): Int

    @Query("SELECT COUNT(*) FROM channels WHERE category_id = ?")
    fun countChannelsByCategory(categoryId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<ChannelEntity>)

    @Query("DELETE FROM channels")
    suspend fun clearChannels()

    @Query("SELECT * FROM channels WHERE is_favorite = 1")
    suspend fun getFavoriteChannels(): List<ChannelEntity>

    @Query("SELECT * FROM channels WHERE category_id = ?")
    suspend fun getChannelsByCategory(categoryId: String): List<ChannelEntity>

    @Query("SELECT * FROM channels WHERE id = ? LIMIT 1")
    suspend fun getChannelById(id: String): ChannelEntity?

    @Query("SELECT * FROM channels")
    suspend fun getAllChannels(): List<ChannelEntity>

    @Query("SELECT * FROM channels ORDER BY num ASC")
    suspend fun getAllChannelsOrdered(): List<ChannelEntity>

    // Search by name (pattern with % wildcards)
    @Query("SELECT * FROM channels WHERE name LIKE ?")
    fun searchChannels(pattern: String): List<ChannelEntity>

    @Query("DELETE FROM channels WHERE id = ?")
    suspend fun deleteChannelById(id: String)
}
