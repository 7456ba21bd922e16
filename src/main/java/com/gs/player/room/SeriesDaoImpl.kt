package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.query.RoomQueryAction
import app.db.query.StreamQuery

@Suppress("UNCHECKED_CAST")
public class SeriesDaoImpl(
  private val __db: RoomDatabase,
) : SeriesDao {
  private val __insertAdapterOfSeriesEntity: EntityInsertAdapter<SeriesEntity> = object : EntityInsertAdapter<SeriesEntity>() {
    protected override fun bind(statement: SQLiteStatement, entity: SeriesEntity) {
      statement.bindText(1, entity.id)
      if (entity.num == null) statement.bindNull(2) else statement.bindLong(2, entity.num.toLong())
      if (entity.name == null) statement.bindNull(3) else statement.bindText(3, entity.name)
      if (entity.seriesId == null) statement.bindNull(4) else statement.bindText(4, entity.seriesId)
      if (entity.title == null) statement.bindNull(5) else statement.bindText(5, entity.title)
      if (entity.cover == null) statement.bindNull(6) else statement.bindText(6, entity.cover)
      statement.bindText(7, entity.banner)
      if (entity.year == null) statement.bindNull(8) else statement.bindText(8, entity.year)
      if (entity.streamType == null) statement.bindNull(9) else statement.bindText(9, entity.streamType)
      if (entity.streamId == null) statement.bindNull(10) else statement.bindLong(10, entity.streamId.toLong())
      if (entity.streamIcon == null) statement.bindNull(11) else statement.bindText(11, entity.streamIcon)
      if (entity.rating == null) statement.bindNull(12) else statement.bindLong(12, entity.rating.toLong())
      if (entity.rating5Based == null) statement.bindNull(13) else statement.bindDouble(13, entity.rating5Based)
      if (entity.added == null) statement.bindNull(14) else statement.bindText(14, entity.added)
      if (entity.plot == null) statement.bindNull(15) else statement.bindText(15, entity.plot)
      if (entity.cast == null) statement.bindNull(16) else statement.bindText(16, entity.cast)
      if (entity.director == null) statement.bindNull(17) else statement.bindText(17, entity.director)
      if (entity.genre == null) statement.bindNull(18) else statement.bindText(18, entity.genre)
      if (entity.releaseDate == null) statement.bindNull(19) else statement.bindText(19, entity.releaseDate)
      if (entity.youtubeTrailer == null) statement.bindNull(20) else statement.bindText(20, entity.youtubeTrailer)
      if (entity.episodeRunTime == null) statement.bindNull(21) else statement.bindText(21, entity.episodeRunTime)
      if (entity.categoryId == null) statement.bindNull(22) else statement.bindText(22, entity.categoryId)
      if (entity.categoryIds == null) statement.bindNull(23) else statement.bindText(23, entity.categoryIds)
      if (entity.containerExtension == null) statement.bindNull(24) else statement.bindText(24, entity.containerExtension)
      if (entity.customSid == null) statement.bindNull(25) else statement.bindText(25, entity.customSid)
      if (entity.directSource == null) statement.bindNull(26) else statement.bindText(26, entity.directSource)
      statement.bindLong(27, (if (entity.isFavorite) 1 else 0).toLong())
    }

    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `series` (`id`,`num`,`name`,`series_id`,`title`,`cover`,`backdrop_path`,`year`,`stream_type`,`stream_id`,`stream_icon`,`rating`,`rating_5based`,`added`,`plot`,`cast`,`director`,`genre`,`release_date`,`youtube_trailer`,`episode_run_time`,`category_id`,`category_ids`,`container_extension`,`custom_sid`,`direct_source`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  public override suspend fun insertAll(list: List<SeriesEntity>): Unit =
      performSuspending(__db, false, true, { connection -> __insertAdapterOfSeriesEntity.insert(connection, list) })

  public override suspend fun getAll(): List<SeriesEntity> = performSuspending(__db, true, false, RoomQueryAction(24)) as List<SeriesEntity>

  public override suspend fun getAllSeries(): List<SeriesEntity> = performSuspending(__db, true, false, RoomQueryAction(22)) as List<SeriesEntity>

  public override suspend fun getFavorites(): List<SeriesEntity> = performSuspending(__db, true, false, RoomQueryAction(27)) as List<SeriesEntity>

  public override suspend fun countFavorites(): Int = performSuspending(__db, true, false, RoomQueryAction(25)) as Int

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, RoomQueryAction(23)) as Unit

  public override suspend fun searchSeries(pattern: String): List<SeriesEntity> = performSuspending(__db, true, false, StreamQuery(pattern, 13)) as List<SeriesEntity>

  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true, StreamQuery(id, 14)) as Unit

  public override suspend fun countByCategory(categoryId: String): Int = performSuspending(__db, true, false, StreamQuery(categoryId, 15)) as Int

  public override suspend fun getByTitle(title: String): SeriesEntity? = performSuspending(__db, true, false, StreamQuery(title, 16)) as SeriesEntity?

  public override suspend fun getByCategory(categoryId: String): List<SeriesEntity> = performSuspending(__db, true, false, StreamQuery(categoryId, 12)) as List<SeriesEntity>

  public override suspend fun getSeriesById(seriesId: Int): SeriesEntity? = performSuspending(__db, true, false, ItemLookupQuery(seriesId, 2)) as SeriesEntity?

  public override suspend fun getByNum(num: Int): SeriesEntity? = performSuspending(__db, true, false, ItemLookupQuery(num, 3)) as SeriesEntity?

  public override suspend fun setFavorite(id: String, favorite: Boolean): Unit =
      performSuspending(__db, false, true, FavoriteUpdateAction(2, id, favorite)) as Unit

  companion object {
    // Batch insert run by CallbackDispatcher(4) on the transaction's connection
    @JvmStatic
    fun insertSeriesBatch(owner: SeriesDaoImpl, list: List<SeriesEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfSeriesEntity.insert(connection, list)
  }
}
