package com.gs.player.room

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Creates, drops and validates the tables of AppDatabase.
class AppDatabaseOpenDelegate(
    private val database: AppDatabase_Impl,
    version: Int,
    identityHash: String,
    legacyHash: String
) : RoomOpenDelegate(version, identityHash, legacyHash) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `movie_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `series_category_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `stream_type` TEXT, `stream_id` INTEGER, `stream_icon` TEXT, `epg_channel_id` TEXT, `added` TEXT, `custom_sid` TEXT, `tv_archive` INTEGER, `direct_source` TEXT, `tv_archive_duration` INTEGER, `category_id` TEXT, `category_ids` TEXT, `thumbnail` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `stream_id` INTEGER NOT NULL, `stream_type` TEXT, `stream_icon` TEXT, `rating` TEXT, `rating_5based` REAL, `added` TEXT, `category_id` TEXT, `container_extension` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `num` INTEGER, `name` TEXT, `series_id` TEXT, `title` TEXT, `cover` TEXT, `backdrop_path` TEXT NOT NULL, `year` TEXT, `stream_type` TEXT, `stream_id` INTEGER, `stream_icon` TEXT, `rating` INTEGER, `rating_5based` REAL, `added` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `youtube_trailer` TEXT, `episode_run_time` TEXT, `category_id` TEXT, `category_ids` TEXT, `container_extension` TEXT, `custom_sid` TEXT, `direct_source` TEXT, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ChannelName` TEXT NOT NULL, `programTitle` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `description` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2ab4d370b9e342a09a84a546498993d')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `channel_category_table`")
        connection.execSQL("DROP TABLE IF EXISTS `movie_category_table`")
        connection.execSQL("DROP TABLE IF EXISTS `series_category_table`")
        connection.execSQL("DROP TABLE IF EXISTS `channels`")
        connection.execSQL("DROP TABLE IF EXISTS `movies`")
        connection.execSQL("DROP TABLE IF EXISTS `series`")
        connection.execSQL("DROP TABLE IF EXISTS `epg`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    // Drops the FTS content sync triggers; the trigger names are collected before any is dropped.
    override fun onPreMigrate(connection: SQLiteConnection) {
        val _tmpForeignKeysList = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _foreignKeyCursor ->
                while (_foreignKeyCursor.step()) {
                    add(_foreignKeyCursor.getText(0))
                }
            }
        }
        for (_triggerName in _tmpForeignKeysList) {
            if (_triggerName.startsWith("room_fts_content_sync_", false)) {
                connection.execSQL("DROP TRIGGER IF EXISTS $_triggerName")
            }
        }
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsChannelCategoryTable = HashMap<String, TableInfo.Column>(3)
        _columnsChannelCategoryTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsChannelCategoryTable["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        _columnsChannelCategoryTable["categoryName"] = TableInfo.Column("categoryName", "TEXT", true, 0, null, 1)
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
        if (!_infoChannelCategoryTable.equals(_existingChannelCategoryTable)) {
            return ValidationResult(
                false,
                "channel_category_table(com.gs.player.room.ChannelCategoryEntity).\n" +
                        " Expected:\n" + _infoChannelCategoryTable + "\n" +
                        " Found:\n" + _existingChannelCategoryTable
            )
        }
        val _columnsMovieCategoryTable = HashMap<String, TableInfo.Column>(3)
        _columnsMovieCategoryTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsMovieCategoryTable["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        _columnsMovieCategoryTable["categoryName"] = TableInfo.Column("categoryName", "TEXT", true, 0, null, 1)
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
                false,
                "movie_category_table(com.gs.player.room.MovieCategoryEntity).\n" +
                        " Expected:\n" + _infoMovieCategoryTable + "\n" +
                        " Found:\n" + _existingMovieCategoryTable
            )
        }
        val _columnsSeriesCategoryTable = HashMap<String, TableInfo.Column>(3)
        _columnsSeriesCategoryTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsSeriesCategoryTable["categoryId"] = TableInfo.Column("categoryId", "TEXT", true, 0, null, 1)
        _columnsSeriesCategoryTable["categoryName"] = TableInfo.Column("categoryName", "TEXT", true, 0, null, 1)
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
                false,
                "series_category_table(com.gs.player.room.SeriesCategoryEntity).\n" +
                        " Expected:\n" + _infoSeriesCategoryTable + "\n" +
                        " Found:\n" + _existingSeriesCategoryTable
            )
        }
        val _columnsChannels = HashMap<String, TableInfo.Column>(16)
        _columnsChannels["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columnsChannels["num"] = TableInfo.Column("num", "INTEGER", false, 0, null, 1)
        _columnsChannels["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columnsChannels["stream_type"] = TableInfo.Column("stream_type", "TEXT", false, 0, null, 1)
        _columnsChannels["stream_id"] = TableInfo.Column("stream_id", "INTEGER", false, 0, null, 1)
        _columnsChannels["stream_icon"] = TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1)
        _columnsChannels["epg_channel_id"] = TableInfo.Column("epg_channel_id", "TEXT", false, 0, null, 1)
        _columnsChannels["added"] = TableInfo.Column("added", "TEXT", false, 0, null, 1)
        _columnsChannels["custom_sid"] = TableInfo.Column("custom_sid", "TEXT", false, 0, null, 1)
        _columnsChannels["tv_archive"] = TableInfo.Column("tv_archive", "INTEGER", false, 0, null, 1)
        _columnsChannels["direct_source"] = TableInfo.Column("direct_source", "TEXT", false, 0, null, 1)
        _columnsChannels["tv_archive_duration"] = TableInfo.Column("tv_archive_duration", "INTEGER", false, 0, null, 1)
        _columnsChannels["category_id"] = TableInfo.Column("category_id", "TEXT", false, 0, null, 1)
        _columnsChannels["category_ids"] = TableInfo.Column("category_ids", "TEXT", false, 0, null, 1)
        _columnsChannels["thumbnail"] = TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1)
        _columnsChannels["is_favorite"] = TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1)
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
                false,
                "channels(com.gs.player.room.ChannelEntity).\n" +
                        " Expected:\n" + _infoChannels + "\n" +
                        " Found:\n" + _existingChannels
            )
        }
        val _columnsMovies = HashMap<String, TableInfo.Column>(14)
        _columnsMovies["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columnsMovies["num"] = TableInfo.Column("num", "INTEGER", false, 0, null, 1)
        _columnsMovies["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columnsMovies["stream_id"] = TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1)
        _columnsMovies["stream_type"] = TableInfo.Column("stream_type", "TEXT", false, 0, null, 1)
        _columnsMovies["stream_icon"] = TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1)
        _columnsMovies["rating"] = TableInfo.Column("rating", "TEXT", false, 0, null, 1)
        _columnsMovies["rating_5based"] = TableInfo.Column("rating_5based", "REAL", false, 0, null, 1)
        _columnsMovies["added"] = TableInfo.Column("added", "TEXT", false, 0, null, 1)
        _columnsMovies["category_id"] = TableInfo.Column("category_id", "TEXT", false, 0, null, 1)
        _columnsMovies["container_extension"] = TableInfo.Column("container_extension", "TEXT", false, 0, null, 1)
        _columnsMovies["custom_sid"] = TableInfo.Column("custom_sid", "TEXT", false, 0, null, 1)
        _columnsMovies["direct_source"] = TableInfo.Column("direct_source", "TEXT", false, 0, null, 1)
        _columnsMovies["is_favorite"] = TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1)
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
                false,
                "movies(com.gs.player.room.MovieEntity).\n" +
                        " Expected:\n" + _infoMovies + "\n" +
                        " Found:\n" + _existingMovies
            )
        }
        val _columnsSeries = HashMap<String, TableInfo.Column>(27)
        _columnsSeries["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columnsSeries["num"] = TableInfo.Column("num", "INTEGER", false, 0, null, 1)
        _columnsSeries["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
        _columnsSeries["series_id"] = TableInfo.Column("series_id", "TEXT", false, 0, null, 1)
        _columnsSeries["title"] = TableInfo.Column("title", "TEXT", false, 0, null, 1)
        _columnsSeries["cover"] = TableInfo.Column("cover", "TEXT", false, 0, null, 1)
        _columnsSeries["backdrop_path"] = TableInfo.Column("backdrop_path", "TEXT", true, 0, null, 1)
        _columnsSeries["year"] = TableInfo.Column("year", "TEXT", false, 0, null, 1)
        _columnsSeries["stream_type"] = TableInfo.Column("stream_type", "TEXT", false, 0, null, 1)
        _columnsSeries["stream_id"] = TableInfo.Column("stream_id", "INTEGER", false, 0, null, 1)
        _columnsSeries["stream_icon"] = TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1)
        _columnsSeries["rating"] = TableInfo.Column("rating", "INTEGER", false, 0, null, 1)
        _columnsSeries["rating_5based"] = TableInfo.Column("rating_5based", "REAL", false, 0, null, 1)
        _columnsSeries["added"] = TableInfo.Column("added", "TEXT", false, 0, null, 1)
        _columnsSeries["plot"] = TableInfo.Column("plot", "TEXT", false, 0, null, 1)
        _columnsSeries["cast"] = TableInfo.Column("cast", "TEXT", false, 0, null, 1)
        _columnsSeries["director"] = TableInfo.Column("director", "TEXT", false, 0, null, 1)
        _columnsSeries["genre"] = TableInfo.Column("genre", "TEXT", false, 0, null, 1)
        _columnsSeries["release_date"] = TableInfo.Column("release_date", "TEXT", false, 0, null, 1)
        _columnsSeries["youtube_trailer"] = TableInfo.Column("youtube_trailer", "TEXT", false, 0, null, 1)
        _columnsSeries["episode_run_time"] = TableInfo.Column("episode_run_time", "TEXT", false, 0, null, 1)
        _columnsSeries["category_id"] = TableInfo.Column("category_id", "TEXT", false, 0, null, 1)
        _columnsSeries["category_ids"] = TableInfo.Column("category_ids", "TEXT", false, 0, null, 1)
        _columnsSeries["container_extension"] = TableInfo.Column("container_extension", "TEXT", false, 0, null, 1)
        _columnsSeries["custom_sid"] = TableInfo.Column("custom_sid", "TEXT", false, 0, null, 1)
        _columnsSeries["direct_source"] = TableInfo.Column("direct_source", "TEXT", false, 0, null, 1)
        _columnsSeries["is_favorite"] = TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1)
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
                false,
                "series(com.gs.player.room.SeriesEntity).\n" +
                        " Expected:\n" + _infoSeries + "\n" +
                        " Found:\n" + _existingSeries
            )
        }
        val _columnsEpg = HashMap<String, TableInfo.Column>(6)
        _columnsEpg["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsEpg["ChannelName"] = TableInfo.Column("ChannelName", "TEXT", true, 0, null, 1)
        _columnsEpg["programTitle"] = TableInfo.Column("programTitle", "TEXT", true, 0, null, 1)
        _columnsEpg["startTime"] = TableInfo.Column("startTime", "INTEGER", true, 0, null, 1)
        _columnsEpg["endTime"] = TableInfo.Column("endTime", "INTEGER", true, 0, null, 1)
        _columnsEpg["description"] = TableInfo.Column("description", "TEXT", false, 0, null, 1)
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
                false,
                "epg(com.gs.player.room.EpgEntity).\n" +
                        " Expected:\n" + _infoEpg + "\n" +
                        " Found:\n" + _existingEpg
            )
        }
        return ValidationResult(true, null)
    }
}
