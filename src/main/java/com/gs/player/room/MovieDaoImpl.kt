package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.query.RoomQueryAction
import app.db.query.StreamQuery

@Suppress("UNCHECKED_CAST")
public class MovieDaoImpl(
  private val __db: RoomDatabase,
) : MovieDao {
  private val __insertAdapterOfMovieEntity: EntityInsertAdapter<MovieEntity> = object : EntityInsertAdapter<MovieEntity>() {
    protected override fun bind(statement: SQLiteStatement, entity: MovieEntity) {
      statement.bindText(1, entity.id)
      if (entity.num == null) statement.bindNull(2) else statement.bindLong(2, entity.num.toLong())
      if (entity.name == null) statement.bindNull(3) else statement.bindText(3, entity.name)
      statement.bindLong(4, entity.streamId.toLong())
      if (entity.streamType == null) statement.bindNull(5) else statement.bindText(5, entity.streamType)
      if (entity.streamIcon == null) statement.bindNull(6) else statement.bindText(6, entity.streamIcon)
      if (entity.rating == null) statement.bindNull(7) else statement.bindText(7, entity.rating)
      if (entity.rating5Based == null) statement.bindNull(8) else statement.bindDouble(8, entity.rating5Based)
      if (entity.added == null) statement.bindNull(9) else statement.bindText(9, entity.added)
      if (entity.categoryId == null) statement.bindNull(10) else statement.bindText(10, entity.categoryId)
      if (entity.containerExtension == null) statement.bindNull(11) else statement.bindText(11, entity.containerExtension)
      if (entity.customSid == null) statement.bindNull(12) else statement.bindText(12, entity.customSid)
      if (entity.directSource == null) statement.bindNull(13) else statement.bindText(13, entity.directSource)
      statement.bindLong(14, (if (entity.isFavorite) 1 else 0).toLong())
    }

    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `movies` (`id`,`num`,`name`,`stream_id`,`stream_type`,`stream_icon`,`rating`,`rating_5based`,`added`,`category_id`,`container_extension`,`custom_sid`,`direct_source`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  public override suspend fun insertAll(list: List<MovieEntity>): Unit =
      performSuspending(__db, false, true, { connection -> __insertAdapterOfMovieEntity.insert(connection, list) })

  public override suspend fun getAll(): List<MovieEntity> = performSuspending(__db, true, false, RoomQueryAction(17)) as List<MovieEntity>

  public override suspend fun getFavorites(): List<MovieEntity> = performSuspending(__db, true, false, RoomQueryAction(21)) as List<MovieEntity>

  public override suspend fun countFavorites(): Int = performSuspending(__db, true, false, RoomQueryAction(18)) as Int

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, RoomQueryAction(19)) as Unit

  public override suspend fun searchMovies(pattern: String): List<MovieEntity> = performSuspending(__db, true, false, StreamQuery(pattern, 7)) as List<MovieEntity>

  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true, StreamQuery(id, 8)) as Unit

  public override suspend fun countByCategory(categoryId: String): Int = performSuspending(__db, true, false, StreamQuery(categoryId, 9)) as Int

  public override suspend fun getByTitle(title: String): MovieEntity? = performSuspending(__db, true, false, StreamQuery(title, 10)) as MovieEntity?

  public override suspend fun getByCategory(categoryId: String): List<MovieEntity> = performSuspending(__db, true, false, StreamQuery(categoryId, 11)) as List<MovieEntity>

  public override suspend fun getByNum(num: Int): MovieEntity? = performSuspending(__db, true, false, ItemLookupQuery(num, 0)) as MovieEntity?

  public override suspend fun getMovieById(streamId: Int): MovieEntity? = performSuspending(__db, true, false, ItemLookupQuery(streamId, 1)) as MovieEntity?

  public override suspend fun setFavorite(id: String, favorite: Boolean): Unit =
      performSuspending(__db, false, true, FavoriteUpdateAction(1, id, favorite)) as Unit

  companion object {
    // Batch insert run by CallbackDispatcher(3) on the transaction's connection
    @JvmStatic
    fun insertMoviesBatch(owner: MovieDaoImpl, list: List<MovieEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfMovieEntity.insert(connection, list)
  }
}
