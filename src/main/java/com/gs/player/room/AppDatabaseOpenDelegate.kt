/*
 * Defines seven tables as SQL: three category tables, channels, movies, series and epg. It also
 * checks an opened database against the same shape. The DDL in createAllTables and the expected
 * TableInfo objects in onValidateSchema describe the same columns, so they must change together: a
 * database created by the first fails the second if the two drift apart. Each callback gets a
 * DbConnection from RoomOpenDelegate. onOpen hands that connection to the AppDatabase_Impl given
 * to the constructor, and no table declares foreign keys or indices.
 */
package com.gs.player.room

import androidx.room.RoomOpenDelegate
import schema.ColumnInfo
import androidx.room.util.TableInfo
import sqlite.DbConnection
import util.Closeables
import validation.ValidationResult

// Creates, drops and validates the tables of AppDatabase.
class AppDatabaseOpenDelegate(
    private val database: AppDatabase_Impl,
    version: Int,
    identityHash: String,
    legacyHash: String
) : RoomOpenDelegate(version, identityHash, legacyHash) {
    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has a table
     * leaves that table's columns as they are. A changed column list only takes effect on a table
     * created afresh.
     */
    override fun createAllTables(connection: DbConnection) {
        // The three category tables share one shape: an AUTOINCREMENT integer id, which
        // CategoryDaoImpl fills by sending 0 through nullif so SQLite picks the next id, plus two
        // NOT NULL text columns.
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `channel_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `movie_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `series_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        // channels, movies and series are keyed by a TEXT id that each row must supply, since a
        // TEXT primary key gets no generated value; is_favorite is NOT NULL in all three, so every
        // insert must bind it.
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `stream_type` TEXT, `stream_id` INTEGER, `stream_icon` TEXT, `epg_channel_id` TEXT, `added` TEXT, `custom_sid` TEXT, `tv_archive` INTEGER, `direct_source` TEXT, `tv_archive_duration` INTEGER, `category_id` TEXT, `category_ids` TEXT, `thumbnail` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Unlike channels and series, movies declares stream_id NOT NULL, and its rating is TEXT
        // while series declares rating INTEGER, so the two rating columns are validated against
        // different types.
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `movies` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `stream_icon` TEXT, `rating` TEXT, `rating_5based` REAL, `added` TEXT, `category_id` TEXT, `container_extension` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Besides id and is_favorite, backdrop_path is the only NOT NULL column, so SQLite rejects
        // a series row that leaves it null.
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `series_id` TEXT, `title` TEXT, `cover` TEXT, `backdrop_path` TEXT NOT NULL, `year` TEXT, `stream_type` TEXT, `stream_id` INTEGER, `stream_icon` TEXT, `rating` INTEGER, `rating_5based` REAL, `added` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `youtube_trailer` TEXT, `episode_run_time` TEXT, `category_id` TEXT, `category_ids` TEXT, `container_extension` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // epg numbers its rows with an AUTOINCREMENT integer id like the category tables;
        // startTime and endTime are NOT NULL integers and description is its only nullable column.
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChannelName` TEXT NOT NULL, `programTitle` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `description` TEXT)")
        Closeables.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the schema identity hash, and INSERT OR REPLACE keeps it at one row however
        // often this runs; the value is a literal here and is not read from the identityHash
        // parameter.
        Closeables.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2ab4d370b9e342a09a84a546498993d')")
    }

    /**
     * Drops the seven entity tables but leaves room_master_table. IF EXISTS makes each step a
     * no-op when the table is already gone, and since no table declares foreign keys the drop
     * order is free.
     */
    override fun dropAllTables(connection: DbConnection) {
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `channel_category_table`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `movie_category_table`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `series_category_table`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `channels`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `movies`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `series`")
        Closeables.execSQL(connection, "DROP TABLE IF EXISTS `epg`")
    }

    /**
     * Nothing runs here; the only row written while creating the schema is the master-table row
     * from createAllTables.
     */
    override fun onCreate(connection: DbConnection) {
    }

    override fun onOpen(connection: DbConnection) {
        // Runs on every open, not just the first, with the connection that was just opened.
        database.initInvalidationTracker(connection)
    }

    /**
     * No steps follow a migration, so triggers dropped in onPreMigrate are not recreated here.
     */
    override fun onPostMigrate(connection: DbConnection) {
    }

    // Drops the FTS content sync triggers; the trigger names are collected before any is dropped.
    override fun onPreMigrate(connection: DbConnection) {
        // The list holds the names of every trigger in sqlite_master, whatever its prefix; use
        // closes the statement once step() returns false.
        val _tmpForeignKeysList = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _foreignKeyCursor ->
                while (_foreignKeyCursor.step()) {
                    add(_foreignKeyCursor.getText(0))
                }
            }
        }
        for (_triggerName in _tmpForeignKeysList) {
            // The prefix test runs in Kotlin with ignoreCase false, so it is case-sensitive:
            // room_fts_content_sync_x_BEFORE_UPDATE is dropped, while Room_fts_content_sync_x
            // stays.
            if (_triggerName.startsWith("room_fts_content_sync_", false)) {
                // IF EXISTS means a trigger already gone by the time the loop reaches it raises no
                // error.
                Closeables.execSQL(connection, "DROP TRIGGER IF EXISTS $_triggerName")
            }
        }
    }

    /**
     * Checks the seven tables in a fixed order and returns at the first mismatch, so the result
     * names only one failing table even when several differ. Each check builds the expected
     * TableInfo by hand and compares it with TableInfo.read on the live connection.
     */
    override fun onValidateSchema(connection: DbConnection): ValidationResult {
        // The map capacity equals the table's column count (3 here, then 16, 14, 27 and 6 below).
        // It is only a size hint; the entries put into the map decide what is compared.
        val _columnsChannelCategoryTable = HashMap<String, ColumnInfo>(3)
        // In every ColumnInfo here, the first argument is 1 only for the primary-key column, and
        // the last is true exactly for the columns declared NOT NULL in createAllTables; for id
        // both match INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsChannelCategoryTable["id"] = ColumnInfo(1, 1, "id", "INTEGER", null, true)
        _columnsChannelCategoryTable["categoryId"] = ColumnInfo(0, 1, "categoryId", "TEXT", null, true)
        _columnsChannelCategoryTable["categoryName"] = ColumnInfo(0, 1, "categoryName", "TEXT", null, true)
        val _foreignKeysChannelCategoryTable = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChannelCategoryTable = HashSet<TableInfo.Index>(0)
        val _infoChannelCategoryTable = TableInfo(
            "channel_category_table",
            _columnsChannelCategoryTable,
            _foreignKeysChannelCategoryTable,
            _indicesChannelCategoryTable
        )
        val _existingChannelCategoryTable =
            TableInfo.read(connection, "channel_category_table")
        // On a mismatch, the message names the table and its entity class and prints the expected
        // and found structures one after the other, so the differing column can be spotted by
        // reading both.
        if (!_infoChannelCategoryTable.equals(_existingChannelCategoryTable)) {
            return ValidationResult(
                "channel_category_table(com.gs.player.room.ChannelCategoryEntity).\n" +
                        " Expected:\n" + _infoChannelCategoryTable + "\n" +
                        " Found:\n" + _existingChannelCategoryTable, false
            )
        }
        // The movie and series category checks repeat the channel category columns one for one;
        // only the table name and the entity class in the message differ.
        val _columnsMovieCategoryTable = HashMap<String, ColumnInfo>(3)
        _columnsMovieCategoryTable["id"] = ColumnInfo(1, 1, "id", "INTEGER", null, true)
        _columnsMovieCategoryTable["categoryId"] = ColumnInfo(0, 1, "categoryId", "TEXT", null, true)
        _columnsMovieCategoryTable["categoryName"] = ColumnInfo(0, 1, "categoryName", "TEXT", null, true)
        val _foreignKeysMovieCategoryTable = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMovieCategoryTable = HashSet<TableInfo.Index>(0)
        val _infoMovieCategoryTable = TableInfo(
            "movie_category_table",
            _columnsMovieCategoryTable,
            _foreignKeysMovieCategoryTable,
            _indicesMovieCategoryTable
        )
        val _existingMovieCategoryTable =
            TableInfo.read(connection, "movie_category_table")
        if (!_infoMovieCategoryTable.equals(_existingMovieCategoryTable)) {
            return ValidationResult(
                "movie_category_table(com.gs.player.room.MovieCategoryEntity).\n" +
                        " Expected:\n" + _infoMovieCategoryTable + "\n" +
                        " Found:\n" + _existingMovieCategoryTable, false
            )
        }
        val _columnsSeriesCategoryTable = HashMap<String, ColumnInfo>(3)
        _columnsSeriesCategoryTable["id"] = ColumnInfo(1, 1, "id", "INTEGER", null, true)
        _columnsSeriesCategoryTable["categoryId"] = ColumnInfo(0, 1, "categoryId", "TEXT", null, true)
        _columnsSeriesCategoryTable["categoryName"] = ColumnInfo(0, 1, "categoryName", "TEXT", null, true)
        val _foreignKeysSeriesCategoryTable = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeriesCategoryTable = HashSet<TableInfo.Index>(0)
        val _infoSeriesCategoryTable = TableInfo(
            "series_category_table",
            _columnsSeriesCategoryTable,
            _foreignKeysSeriesCategoryTable,
            _indicesSeriesCategoryTable
        )
        val _existingSeriesCategoryTable =
            TableInfo.read(connection, "series_category_table")
        if (!_infoSeriesCategoryTable.equals(_existingSeriesCategoryTable)) {
            return ValidationResult(
                "series_category_table(com.gs.player.room.SeriesCategoryEntity).\n" +
                        " Expected:\n" + _infoSeriesCategoryTable + "\n" +
                        " Found:\n" + _existingSeriesCategoryTable, false
            )
        }
        // Sixteen entries, one per column in the channels DDL; only id and is_favorite carry true
        // as the last argument.
        val _columnsChannels = HashMap<String, ColumnInfo>(16)
        _columnsChannels["id"] = ColumnInfo(1, 1, "id", "TEXT", null, true)
        _columnsChannels["num"] = ColumnInfo(0, 1, "num", "INTEGER", null, false)
        _columnsChannels["name"] = ColumnInfo(0, 1, "name", "TEXT", null, false)
        _columnsChannels["stream_type"] = ColumnInfo(0, 1, "stream_type", "TEXT", null, false)
        _columnsChannels["stream_id"] = ColumnInfo(0, 1, "stream_id", "INTEGER", null, false)
        _columnsChannels["stream_icon"] = ColumnInfo(0, 1, "stream_icon", "TEXT", null, false)
        _columnsChannels["epg_channel_id"] = ColumnInfo(0, 1, "epg_channel_id", "TEXT", null, false)
        _columnsChannels["added"] = ColumnInfo(0, 1, "added", "TEXT", null, false)
        _columnsChannels["custom_sid"] = ColumnInfo(0, 1, "custom_sid", "TEXT", null, false)
        _columnsChannels["tv_archive"] = ColumnInfo(0, 1, "tv_archive", "INTEGER", null, false)
        _columnsChannels["direct_source"] = ColumnInfo(0, 1, "direct_source", "TEXT", null, false)
        _columnsChannels["tv_archive_duration"] = ColumnInfo(0, 1, "tv_archive_duration", "INTEGER", null, false)
        _columnsChannels["category_id"] = ColumnInfo(0, 1, "category_id", "TEXT", null, false)
        _columnsChannels["category_ids"] = ColumnInfo(0, 1, "category_ids", "TEXT", null, false)
        _columnsChannels["thumbnail"] = ColumnInfo(0, 1, "thumbnail", "TEXT", null, false)
        _columnsChannels["is_favorite"] = ColumnInfo(0, 1, "is_favorite", "INTEGER", null, true)
        val _foreignKeysChannels = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChannels = HashSet<TableInfo.Index>(0)
        val _infoChannels = TableInfo(
            "channels",
            _columnsChannels,
            _foreignKeysChannels,
            _indicesChannels
        )
        val _existingChannels = TableInfo.read(connection, "channels")
        if (!_infoChannels.equals(_existingChannels)) {
            return ValidationResult(
                "channels(com.gs.player.room.ChannelEntity).\n" +
                        " Expected:\n" + _infoChannels + "\n" +
                        " Found:\n" + _existingChannels, false
            )
        }
        val _columnsMovies = HashMap<String, ColumnInfo>(14)
        _columnsMovies["id"] = ColumnInfo(1, 1, "id", "TEXT", null, true)
        _columnsMovies["num"] = ColumnInfo(0, 1, "num", "INTEGER", null, false)
        _columnsMovies["name"] = ColumnInfo(0, 1, "name", "TEXT", null, false)
        // This true must stay in step with NOT NULL on stream_id in the movies DDL.
        _columnsMovies["stream_id"] = ColumnInfo(0, 1, "stream_id", "INTEGER", null, true)
        _columnsMovies["stream_type"] = ColumnInfo(0, 1, "stream_type", "TEXT", null, false)
        _columnsMovies["stream_icon"] = ColumnInfo(0, 1, "stream_icon", "TEXT", null, false)
        _columnsMovies["rating"] = ColumnInfo(0, 1, "rating", "TEXT", null, false)
        _columnsMovies["rating_5based"] = ColumnInfo(0, 1, "rating_5based", "REAL", null, false)
        _columnsMovies["added"] = ColumnInfo(0, 1, "added", "TEXT", null, false)
        _columnsMovies["category_id"] = ColumnInfo(0, 1, "category_id", "TEXT", null, false)
        _columnsMovies["container_extension"] = ColumnInfo(0, 1, "container_extension", "TEXT", null, false)
        _columnsMovies["custom_sid"] = ColumnInfo(0, 1, "custom_sid", "TEXT", null, false)
        _columnsMovies["direct_source"] = ColumnInfo(0, 1, "direct_source", "TEXT", null, false)
        _columnsMovies["is_favorite"] = ColumnInfo(0, 1, "is_favorite", "INTEGER", null, true)
        val _foreignKeysMovies = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMovies = HashSet<TableInfo.Index>(0)
        val _infoMovies = TableInfo(
            "movies",
            _columnsMovies,
            _foreignKeysMovies,
            _indicesMovies
        )
        val _existingMovies = TableInfo.read(connection, "movies")
        if (!_infoMovies.equals(_existingMovies)) {
            return ValidationResult(
                "movies(com.gs.player.room.MovieEntity).\n" +
                        " Expected:\n" + _infoMovies + "\n" +
                        " Found:\n" + _existingMovies, false
            )
        }
        // Twenty-seven entries, the widest table; only id, backdrop_path and is_favorite carry
        // true as the last argument.
        val _columnsSeries = HashMap<String, ColumnInfo>(27)
        _columnsSeries["id"] = ColumnInfo(1, 1, "id", "TEXT", null, true)
        _columnsSeries["num"] = ColumnInfo(0, 1, "num", "INTEGER", null, false)
        _columnsSeries["name"] = ColumnInfo(0, 1, "name", "TEXT", null, false)
        _columnsSeries["series_id"] = ColumnInfo(0, 1, "series_id", "TEXT", null, false)
        _columnsSeries["title"] = ColumnInfo(0, 1, "title", "TEXT", null, false)
        _columnsSeries["cover"] = ColumnInfo(0, 1, "cover", "TEXT", null, false)
        _columnsSeries["backdrop_path"] = ColumnInfo(0, 1, "backdrop_path", "TEXT", null, true)
        _columnsSeries["year"] = ColumnInfo(0, 1, "year", "TEXT", null, false)
        _columnsSeries["stream_type"] = ColumnInfo(0, 1, "stream_type", "TEXT", null, false)
        _columnsSeries["stream_id"] = ColumnInfo(0, 1, "stream_id", "INTEGER", null, false)
        _columnsSeries["stream_icon"] = ColumnInfo(0, 1, "stream_icon", "TEXT", null, false)
        // rating is checked as INTEGER here and as TEXT for movies; the type given is compared
        // with the live column's type.
        _columnsSeries["rating"] = ColumnInfo(0, 1, "rating", "INTEGER", null, false)
        _columnsSeries["rating_5based"] = ColumnInfo(0, 1, "rating_5based", "REAL", null, false)
        _columnsSeries["added"] = ColumnInfo(0, 1, "added", "TEXT", null, false)
        _columnsSeries["plot"] = ColumnInfo(0, 1, "plot", "TEXT", null, false)
        _columnsSeries["cast"] = ColumnInfo(0, 1, "cast", "TEXT", null, false)
        _columnsSeries["director"] = ColumnInfo(0, 1, "director", "TEXT", null, false)
        _columnsSeries["genre"] = ColumnInfo(0, 1, "genre", "TEXT", null, false)
        _columnsSeries["release_date"] = ColumnInfo(0, 1, "release_date", "TEXT", null, false)
        _columnsSeries["youtube_trailer"] = ColumnInfo(0, 1, "youtube_trailer", "TEXT", null, false)
        _columnsSeries["episode_run_time"] = ColumnInfo(0, 1, "episode_run_time", "TEXT", null, false)
        _columnsSeries["category_id"] = ColumnInfo(0, 1, "category_id", "TEXT", null, false)
        _columnsSeries["category_ids"] = ColumnInfo(0, 1, "category_ids", "TEXT", null, false)
        _columnsSeries["container_extension"] = ColumnInfo(0, 1, "container_extension", "TEXT", null, false)
        _columnsSeries["custom_sid"] = ColumnInfo(0, 1, "custom_sid", "TEXT", null, false)
        _columnsSeries["direct_source"] = ColumnInfo(0, 1, "direct_source", "TEXT", null, false)
        _columnsSeries["is_favorite"] = ColumnInfo(0, 1, "is_favorite", "INTEGER", null, true)
        val _foreignKeysSeries = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSeries = HashSet<TableInfo.Index>(0)
        val _infoSeries = TableInfo(
            "series",
            _columnsSeries,
            _foreignKeysSeries,
            _indicesSeries
        )
        val _existingSeries = TableInfo.read(connection, "series")
        if (!_infoSeries.equals(_existingSeries)) {
            return ValidationResult(
                "series(com.gs.player.room.SeriesEntity).\n" +
                        " Expected:\n" + _infoSeries + "\n" +
                        " Found:\n" + _existingSeries, false
            )
        }
        // epg column names are camelCase, with ChannelName capitalised, unlike the snake_case of
        // the other content tables; keys here must be spelled as in createAllTables.
        val _columnsEpg = HashMap<String, ColumnInfo>(6)
        _columnsEpg["id"] = ColumnInfo(1, 1, "id", "INTEGER", null, true)
        _columnsEpg["ChannelName"] = ColumnInfo(0, 1, "ChannelName", "TEXT", null, true)
        _columnsEpg["programTitle"] = ColumnInfo(0, 1, "programTitle", "TEXT", null, true)
        _columnsEpg["startTime"] = ColumnInfo(0, 1, "startTime", "INTEGER", null, true)
        _columnsEpg["endTime"] = ColumnInfo(0, 1, "endTime", "INTEGER", null, true)
        _columnsEpg["description"] = ColumnInfo(0, 1, "description", "TEXT", null, false)
        val _foreignKeysEpg = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEpg = HashSet<TableInfo.Index>(0)
        val _infoEpg = TableInfo(
            "epg",
            _columnsEpg,
            _foreignKeysEpg,
            _indicesEpg
        )
        val _existingEpg = TableInfo.read(connection, "epg")
        if (!_infoEpg.equals(_existingEpg)) {
            return ValidationResult(
                "epg(com.gs.player.room.EpgEntity).\n" +
                        " Expected:\n" + _infoEpg + "\n" +
                        " Found:\n" + _existingEpg, false
            )
        }
        // Reached only when all seven tables match; a null message with true marks success.
        return ValidationResult(null, true)
    }
}
