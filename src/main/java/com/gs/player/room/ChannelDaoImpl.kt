/*
 * Implements ChannelDao over the channels table of the RoomDatabase passed in. Reads pass
 * read-only true with no transaction. setFavorite, the inserts, clear and delete pass read-only
 * false inside a transaction, through performSuspending or d_2.H. Each query body is a
 * RoomQueryAction or StreamQuery object chosen by a number, with the id, category or pattern
 * passed alongside it. Every insert, whether through insertChannels or the companion helper, uses
 * the one adapter below, so both bind the same sixteen columns in the same order.
 */
package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.database.query.RoomQueryAction
import app.db.query.StreamQuery
import com.bumptech.glide.d_2
import sqlite.DbCursor
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
public class ChannelDaoImpl(
  private val __db: RoomDatabase,
) : ChannelDao {
  /**
   * For each list element the adapter binds the entity and runs this statement. With INSERT OR
   * REPLACE, a row whose id already exists is replaced, so when one list holds the same id twice
   * the last copy is kept.
   */
  private val __insertAdapterOfChannelEntity: EntityInsertAdapter<ChannelEntity> = object : EntityInsertAdapter<ChannelEntity>() {
    // Placeholder positions 1 to 16 must stay in the column order of createQuery. Each nullable
    // field binds NULL when absent, and the Int fields are widened with toLong.
    protected override fun bind(statement: DbCursor, entity: ChannelEntity) {
      if (entity.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindText(1, entity.id)
      }
      if (entity.num == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, entity.num.toLong())
      }
      if (entity.name == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.name)
      }
      if (entity.streamType == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.streamType)
      }
      if (entity.streamId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, entity.streamId.toLong())
      }
      if (entity.streamIcon == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, entity.streamIcon)
      }
      if (entity.epgChannelId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, entity.epgChannelId)
      }
      if (entity.added == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, entity.added)
      }
      if (entity.customSid == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, entity.customSid)
      }
      if (entity.tvArchive == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, entity.tvArchive.toLong())
      }
      if (entity.directSource == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, entity.directSource)
      }
      if (entity.tvArchiveDuration == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, entity.tvArchiveDuration.toLong())
      }
      if (entity.categoryId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, entity.categoryId)
      }
      if (entity.categoryIds == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, entity.categoryIds)
      }
      if (entity.thumbnail == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, entity.thumbnail)
      }
      // isFavorite is always written, as 1 or 0. For example, a channel stored with 1 that is
      // inserted again with the default false ends up as 0.
      statement.bindLong(16, (if (entity.isFavorite) 1 else 0).toLong())
    }

    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `channels` (`id`,`num`,`name`,`stream_type`,`stream_id`,`stream_icon`,`epg_channel_id`,`added`,`custom_sid`,`tv_archive`,`direct_source`,`tv_archive_duration`,`category_id`,`category_ids`,`thumbnail`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  /**
   * FavoriteUpdateAction receives the id and the flag and runs as a write inside a transaction,
   * awaited by the suspending call.
   */
  public override suspend fun setFavorite(id: String, favorite: Boolean): Unit =
      performSuspending(__db, false, true, FavoriteUpdateAction(0, id, favorite)) as Unit

  /**
   * A read-only count with no transaction, cast from the generic result to Int.
   */
  public override suspend fun countFavoriteChannels(): Int = performSuspending(__db, true, false, RoomQueryAction(13)) as Int

  /**
   * This is not a suspend function, so the caller's thread waits for the count. StreamQuery
   * carries the category id with selector 2.
   */
  public override fun countChannelsByCategory(categoryId: String): Int = d_2.G(__db, StreamQuery(categoryId, 2)) as Int

  /**
   * The lambda takes the connection passed in by d_2.H and hands the whole list to the shared
   * adapter, using the same false, true flags as setFavorite.
   */
  public override suspend fun insertChannels(channels: List<ChannelEntity>): Unit =
      d_2.H({ connection -> __insertAdapterOfChannelEntity.insert(connection, channels) }, __db, false, true)

  /**
   * Takes no arguments, so the statement depends only on RoomQueryAction(14) and runs with the
   * write flags.
   */
  public override suspend fun clearChannels(): Unit = d_2.H(RoomQueryAction(14), __db, false, true)

  /**
   * Uses the read flags true, false, the same as the performSuspending reads.
   */
  public override suspend fun getFavoriteChannels(): List<ChannelEntity> = d_2.H(RoomQueryAction(16), __db, true, false)

  /**
   * The category id goes into StreamQuery with selector 3, and the result is cast to a list.
   */
  public override suspend fun getChannelsByCategory(categoryId: String): List<ChannelEntity> = performSuspending(__db, true, false, StreamQuery(categoryId, 3)) as List<ChannelEntity>

  /**
   * The result is cast to a nullable entity, so an id with no row can come back as null without
   * breaking the cast.
   */
  public override suspend fun getChannelById(id: String): ChannelEntity? = performSuspending(__db, true, false, StreamQuery(id, 5)) as ChannelEntity?

  public override suspend fun getAllChannels(): List<ChannelEntity> = performSuspending(__db, true, false, RoomQueryAction(12)) as List<ChannelEntity>

  /**
   * Same flags as getAllChannels, but uses RoomQueryAction(15) instead of 12.
   */
  public override suspend fun getAllChannelsOrdered(): List<ChannelEntity> = performSuspending(__db, true, false, RoomQueryAction(15)) as List<ChannelEntity>

  /**
   * Uses performBlocking rather than the suspending form, so the calling thread waits for the
   * list. The pattern is passed into StreamQuery exactly as given.
   */
  public override fun searchChannels(pattern: String): List<ChannelEntity> = performBlocking(__db, true, false, StreamQuery(pattern, 4)) as List<ChannelEntity>

  /**
   * The id goes into StreamQuery with selector 1 and runs under the write flags.
   */
  public override suspend fun deleteChannelById(id: String): Unit =
      d_2.H(StreamQuery(id, 1), __db, false, true)

  /**
   * Gives outside callers access to the private insert adapter of a given DAO, so a batch inserted
   * this way follows the same bind order and replace-on-id rule as insertChannels.
   */
  companion object {
    // Batch insert run by CallbackDispatcher(1) on the transaction's connection
    @JvmStatic
    fun insertChannelsBatch(owner: ChannelDaoImpl, channels: List<ChannelEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfChannelEntity.insert(connection, channels)
  }
}
