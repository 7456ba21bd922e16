package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChannelDao {
    @Query("UPDATE channels SET is_favorite = :flag WHERE id = :id")
    suspend fun updateChannelFlag(id: String, flag: Boolean)

    // Number of favourite channels
    @Query("SELECT COUNT(*) FROM channels WHERE is_favorite = 1")
    suspend fun getAllChannels(): Int

    @Query("SELECT COUNT(*) FROM channels WHERE category_id = ?")
    fun countChannelsByCategory(categoryId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<ChannelEntity>)

    @Query("DELETE FROM channels")
    suspend fun clearChannels()

    @Query("SELECT * FROM channels WHERE is_favorite = 1")
    suspend fun getFavoriteChannels(): List<ChannelEntity>

    // Channels of one category
    @Query("SELECT * FROM channels WHERE category_id = ?")
    suspend fun getChannelById(categoryId: String): List<ChannelEntity>

    // One channel by its id
    @Query("SELECT * FROM channels WHERE id = ? LIMIT 1")
    suspend fun getChannelsByCategory(id: String): ChannelEntity?

    @Query("SELECT * FROM channels")
    suspend fun getChannelIds(): List<ChannelEntity>

    // All channels in list order
    @Query("SELECT * FROM channels ORDER BY num ASC")
    suspend fun getFavoriteIds(): List<ChannelEntity>

    // Search by name (pattern with % wildcards)
    @Query("SELECT * FROM channels WHERE name LIKE ?")
    fun getChannelNames(pattern: String): List<ChannelEntity>

    // Deletes one channel by its id
    @Query("DELETE FROM channels WHERE id = ?")
    suspend fun deleteChannelsByCategory(id: String)
}
