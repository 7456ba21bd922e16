package com.gs.player.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EpgDao {
    // Current programme of the fixed debug channel
    @Query("SELECT * FROM epg WHERE ChannelName = 'br#globo-s-o-paulo-hd' AND startTime <= :time AND endTime > :time LIMIT 1")
    fun getProgramAt(time: Long): EpgEntity?

    @Query("SELECT * FROM epg WHERE ChannelName = ? ORDER BY startTime ASC")
    suspend fun getEpgForChannel(channelName: String): List<EpgEntity>

    @Query("DELETE FROM epg WHERE endTime < ?")
    suspend fun deleteExpired(now: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<EpgEntity>)
}
