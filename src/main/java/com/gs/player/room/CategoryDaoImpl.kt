/*
 * Writes, reads and clears the channel, movie and series category tables. Inserts wrap this DAO
 * and the list in a CategoryWriteAction; the companion functions give that call a way in to the
 * matching private EntityInsertAdapter for a connection. Reads and deletes pass a RoomQueryAction
 * instead. Every public method hands its action to d_2.H with _roomDatabase and a pair of flags:
 * true, false for the three reads and false, true for the inserts and deletes.
 */
package com.gs.player.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.bumptech.glide.d_2
import app.database.query.RoomQueryAction
import sqlite.DbCursor
import androidx.sqlite.SQLiteConnection

@Suppress("UNCHECKED_CAST")
public class CategoryDaoImpl(
      db: RoomDatabase,
) : CategoryDao {
  private val _roomDatabase: RoomDatabase

  private val __insertAdapterOfChannelCategoryEntity: EntityInsertAdapter<ChannelCategoryEntity>

  private val __insertAdapterOfMovieCategoryEntity: EntityInsertAdapter<MovieCategoryEntity>

  private val __insertAdapterOfSeriesCategoryEntity: EntityInsertAdapter<SeriesCategory>

  init {
    _roomDatabase = db
    this.__insertAdapterOfChannelCategoryEntity = object : EntityInsertAdapter<ChannelCategoryEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. An
      // entity with id 0 becomes a new row, while one with id 5 replaces any existing row 5 under
      // OR REPLACE; the other two adapters use the same query shape.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `channel_category_table` (`id`,`categoryId`,`categoryName`) VALUES (nullif(?, 0),?,?)"

      // Binds in the query's column order with 1-based indexes; id is bound as a long every time,
      // and a null categoryId or categoryName is bound as NULL.
      public override fun bind(statement: DbCursor, entity: ChannelCategoryEntity) {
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

      public override fun bind(statement: DbCursor, entity: MovieCategoryEntity) {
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

      public override fun bind(statement: DbCursor, entity: SeriesCategory) {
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

  /**
   * Each insert passes a different last argument to CategoryWriteAction (2 here, 1 for movies, 0
   * for series); the value goes with the list type and should not be copied between methods.
   */
  public override suspend fun insertChannelCategories(channelCategory: List<ChannelCategoryEntity>): Unit = d_2.H(
      CategoryWriteAction(this, channelCategory, 2),
      _roomDatabase,
      false,
      true
  )

  public override suspend fun insertMovieCategories(movieCategory: List<MovieCategoryEntity>): Unit = d_2.H(
      CategoryWriteAction(this, movieCategory, 1),
      _roomDatabase,
      false,
      true
  )

  public override suspend fun insertSeriesCategories(seriesCategory: List<SeriesCategory>): Unit = d_2.H(
      CategoryWriteAction(this, seriesCategory, 0),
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

  /**
   * The action ids do not follow method order: 7, 8 and 6 for the three reads, and 11, 9 and 10
   * for the three deletes, each used by one method only.
   */
  public override suspend fun getAllMovieCategories(): List<MovieCategoryEntity> = d_2.H(
      RoomQueryAction(8),
      _roomDatabase,
      true,
      false
  )

  public override suspend fun getAllSeriesCategories(): List<SeriesCategory> = d_2.H(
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

  // Batch inserts run by CategoryWriteAction on the transaction's connection
  companion object {
    // A companion function may read the owner's private adapter fields, which is why the owner is
    // passed in; @JvmStatic also lets Java call these as static methods.
    @JvmStatic
    fun insertChannelCategoriesOn(owner: CategoryDaoImpl, list: List<ChannelCategoryEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfChannelCategoryEntity.insert(connection, list)

    @JvmStatic
    fun insertMovieCategoriesOn(owner: CategoryDaoImpl, list: List<MovieCategoryEntity>, connection: SQLiteConnection) =
        owner.__insertAdapterOfMovieCategoryEntity.insert(connection, list)

    @JvmStatic
    fun insertSeriesCategoriesOn(owner: CategoryDaoImpl, list: List<SeriesCategory>, connection: SQLiteConnection) =
        owner.__insertAdapterOfSeriesCategoryEntity.insert(connection, list)
  }
}
