package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.bumptech.glide.d_2
import app.database.query.RoomQueryAction
import sqlite.DbCursor
import java.util.ArrayList

@Suppress("UNCHECKED_CAST")
public class ChannelCategoryDaoImpl(
      db: RoomDatabase,
) : CategoryDao {
  private val _roomDatabase: RoomDatabase

  private val __insertAdapterOfChannelCategoryEntity: EntityInsertAdapter<ChannelCategoryEntity>

  private val __insertAdapterOfMovieCategoryEntity: EntityInsertAdapter<MovieCategoryEntity>

  private val __insertAdapterOfSeriesCategoryEntity: EntityInsertAdapter<SeriesCategoryEntity>

  init {
    _roomDatabase = db
    this.__insertAdapterOfChannelCategoryEntity = object : EntityInsertAdapter<ChannelCategoryEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `channel_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: DbCursor, entity: ChannelCategoryEntity) {
        val _object: ChannelCategoryEntity = entity
        statement.bindLong(_object.id, 1)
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

      public override fun bind(statement: DbCursor, entity: MovieCategoryEntity) {
        val _object: MovieCategoryEntity = entity
        statement.bindLong(_object.id, 1)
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
    this.__insertAdapterOfSeriesCategoryEntity = object : EntityInsertAdapter<SeriesCategoryEntity>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `series_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: DbCursor, entity: SeriesCategoryEntity) {
        val _object: SeriesCategoryEntity = entity
        statement.bindLong(_object.id, 1)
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

  public override suspend fun insertChannelCategories(channelCategory: ArrayList<ChannelCategoryEntity>): Unit = d_2.H(
      { _connection -> __insertAdapterOfChannelCategoryEntity.insert(_connection, channelCategory) },
      _roomDatabase,
      false,
      true
  )

  public override suspend fun insertMovieCategories(movieCategory: ArrayList<MovieCategoryEntity>): Unit = d_2.H(
      { _connection -> __insertAdapterOfMovieCategoryEntity.insert(_connection, movieCategory) },
      _roomDatabase,
      false,
      true
  )

  public override suspend fun insertSeriesCategories(seriesCategory: ArrayList<SeriesCategoryEntity>): Unit = d_2.H(
      { _connection -> __insertAdapterOfSeriesCategoryEntity.insert(_connection, seriesCategory) },
      _roomDatabase,
      false,
      true
  )

  // The statement run by a RoomQueryAction is chosen by its action id.
  public override suspend fun getAllChannelCategories(): List<ChannelCategoryEntity> = d_2.H(
      RoomQueryAction(7),
      _roomDatabase,
      true,
      false
  )

  public override suspend fun getAllMovieCategories(): List<MovieCategoryEntity> = d_2.H(
      RoomQueryAction(8),
      _roomDatabase,
      true,
      false
  )

  public override suspend fun getAllSeriesCategories(): List<SeriesCategoryEntity> = d_2.H(
      RoomQueryAction(6),
      _roomDatabase,
      true,
      false
  )

  public override suspend fun deleteAllChannelCategories(): Unit = d_2.H(
      RoomQueryAction(11),
      _roomDatabase,
      false,
      true
  )

  public override suspend fun deleteAllMovieCategories(): Unit = d_2.H(
      RoomQueryAction(9),
      _roomDatabase,
      false,
      true
  )

  public override suspend fun deleteAllSeriesCategories(): Unit = d_2.H(
      RoomQueryAction(10),
      _roomDatabase,
      false,
      true
  )
}
