package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.query.RoomQueryAction
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST")
public class ChannelCategoryDaoImpl(
      db: RoomDatabase,
) : CategoryDao {
  private val _roomDatabase: RoomDatabase

  private val __insertAdapterOfChannelCategoryEntity: EntityInsertAdapter<ChannelCategoryEntity>

  private val __insertAdapterOfMovieCategoryEntity: EntityInsertAdapter<MovieCategoryEntity>

  private val __insertAdapterOfSeriesCategoryEntity: EntityInsertAdapter<SeriesCategory>

  init {
    _roomDatabase = db
    this.__insertAdapterOfChannelCategoryEntity = object : EntityInsertAdapter<ChannelCategoryEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `channel_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ChannelCategoryEntity) {
        val _object: ChannelCategoryEntity = entity
        statement.bindLong(1, _object.id)
        if (_object.categoryId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _object.categoryId)
        }
        if (_object.categoryName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _object.categoryName)
        }
      }
    }
    this.__insertAdapterOfMovieCategoryEntity = object : EntityInsertAdapter<MovieCategoryEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `movie_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: SQLiteStatement, entity: MovieCategoryEntity) {
        val _object: MovieCategoryEntity = entity
        statement.bindLong(1, _object.id)
        if (_object.categoryId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _object.categoryId)
        }
        if (_object.categoryName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _object.categoryName)
        }
      }
    }
    this.__insertAdapterOfSeriesCategoryEntity = object : EntityInsertAdapter<SeriesCategory>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `series_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SeriesCategory) {
        val _object: SeriesCategory = entity
        statement.bindLong(1, _object.id)
        if (_object.categoryId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _object.categoryId)
        }
        if (_object.categoryName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _object.categoryName)
        }
      }
    }
  }

  public override suspend fun insertChannelCategories(channelCategory: List<ChannelCategoryEntity>): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      CategoryWriteAction(this, channelCategory, 2)
  ) as Unit

  public override suspend fun insertMovieCategories(movieCategory: List<MovieCategoryEntity>): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      CategoryWriteAction(this, movieCategory, 1)
  ) as Unit

  public override suspend fun insertSeriesCategories(seriesCategory: List<SeriesCategory>): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      CategoryWriteAction(this, seriesCategory, 0)
  ) as Unit

  // The statement run by a RoomQueryAction is chosen by its action id.
  public override suspend fun getAllChannelCategories(): List<ChannelCategoryEntity> = performSuspending(
      _roomDatabase,
      true,
      false,
      RoomQueryAction(7)
  ) as List<ChannelCategoryEntity>

  public override suspend fun getAllMovieCategories(): List<MovieCategoryEntity> = performSuspending(
      _roomDatabase,
      true,
      false,
      RoomQueryAction(8)
  ) as List<MovieCategoryEntity>

  public override suspend fun getAllSeriesCategories(): List<SeriesCategory> = performSuspending(
      _roomDatabase,
      true,
      false,
      RoomQueryAction(6)
  ) as List<SeriesCategory>

  public override suspend fun deleteAllChannelCategories(): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      RoomQueryAction(11)
  ) as Unit

  public override suspend fun deleteAllMovieCategories(): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      RoomQueryAction(9)
  ) as Unit

  public override suspend fun deleteAllSeriesCategories(): Unit = performSuspending(
      _roomDatabase,
      false,
      true,
      RoomQueryAction(10)
  ) as Unit

  // Batch inserts run by CategoryWriteAction on the transaction's connection
  companion object {
    @JvmStatic
    fun insertChannelCategoriesOn(owner: ChannelCategoryDaoImpl, list: List<ChannelCategoryEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfChannelCategoryEntity.insert(connection, list)

    @JvmStatic
    fun insertMovieCategoriesOn(owner: ChannelCategoryDaoImpl, list: List<MovieCategoryEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfMovieCategoryEntity.insert(connection, list)

    @JvmStatic
    fun insertSeriesCategoriesOn(owner: ChannelCategoryDaoImpl, list: List<SeriesCategory>, connection: SQLiteConnection) =
        owner.__insertAdapterOfSeriesCategoryEntity.insert(connection, list)
  }
}
