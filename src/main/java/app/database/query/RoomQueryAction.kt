package app.database.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesCategory
import com.gs.player.room.SeriesEntity
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class RoomQueryAction(@JvmField val alg: Int) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        when (alg) {
            0 -> {
                // Random value in the range [65536, Int.MAX_VALUE]
                return Random.nextInt(2147418112) + 65536
            }
            1 -> {
                return connection == null
            }
            2 -> {
                val statement = connection as SQLiteStatement
                return statement.step()
            }
            3 -> {
                val statement = connection as SQLiteStatement
                return buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            6 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM series_category_table")

                try {
                    val seriesCategories = mutableListOf<SeriesCategory>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
                    val categoryNameIndex = getColumnIndexOrThrow(cursor, "categoryName")

                    while (cursor.step()) {
                        val id = cursor.getLong(idIndex).toLong()
                        val categoryId = cursor.getText(categoryIdIndex)
                        val categoryName = cursor.getText(categoryNameIndex)

                        seriesCategories.add(
                            SeriesCategory(id, categoryId, categoryName)
                        )
                    }
                    return seriesCategories
                } finally {
                    cursor.close()
                }
            }
            7 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM channel_category_table")

                try {
                    val channelCategories = mutableListOf<ChannelCategoryEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
                    val categoryNameIndex = getColumnIndexOrThrow(cursor, "categoryName")

                    while (cursor.step()) {
                        val id = cursor.getLong(idIndex).toLong()
                        val categoryId = cursor.getText(categoryIdIndex)
                        val categoryName = cursor.getText(categoryNameIndex)

                        channelCategories.add(
                            ChannelCategoryEntity(id, categoryId, categoryName)
                        )
                    }
                    return channelCategories
                } finally {
                    cursor.close()
                }
            }
            8 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM movie_category_table")

                try {
                    val movieCategories = mutableListOf<MovieCategoryEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
                    val categoryNameIndex = getColumnIndexOrThrow(cursor, "categoryName")

                    while (cursor.step()) {
                        val id = cursor.getLong(idIndex).toLong()
                        val categoryId = cursor.getText(categoryIdIndex)
                        val categoryName = cursor.getText(categoryNameIndex)

                        movieCategories.add(
                            MovieCategoryEntity(id, categoryId, categoryName)
                        )
                    }
                    return movieCategories
                } finally {
                    cursor.close()
                }
            }
            9 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM movie_category_table")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            10 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM series_category_table")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            11 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM channel_category_table")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            12 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM channels")

                try {
                    val channels = mutableListOf<ChannelEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val epgChannelIdIndex = getColumnIndexOrThrow(cursor, "epg_channel_id")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val tvArchiveIndex = getColumnIndexOrThrow(cursor, "tv_archive")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val tvArchiveDurationIndex = getColumnIndexOrThrow(cursor, "tv_archive_duration")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val thumbnailIndex = getColumnIndexOrThrow(cursor, "thumbnail")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.getText(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.getText(thumbnailIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        channels.add(
                            ChannelEntity(
                                id,
                                num,
                                name,
                                streamType,
                                streamId,
                                streamIcon,
                                epgChannelId,
                                added,
                                customSid,
                                tvArchive,
                                directSource,
                                tvArchiveDuration,
                                categoryId,
                                categoryIds,
                                thumbnail,
                                isFavorite
                            )
                        )
                    }
                    return channels
                } finally {
                    cursor.close()
                }
            }
            13 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT COUNT(*) FROM channels WHERE is_favorite = 1")

                try {
                    return if (cursor.step()) {
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }
            14 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM channels")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            15 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM channels ORDER BY num ASC")

                try {
                    val channels = mutableListOf<ChannelEntity>()
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val epgChannelIdIndex = getColumnIndexOrThrow(cursor, "epg_channel_id")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val tvArchiveIndex = getColumnIndexOrThrow(cursor, "tv_archive")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val tvArchiveDurationIndex = getColumnIndexOrThrow(cursor, "tv_archive_duration")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val thumbnailIndex = getColumnIndexOrThrow(cursor, "thumbnail")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.getText(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.getText(thumbnailIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        channels.add(
                            ChannelEntity(
                                id,
                                num,
                                name,
                                streamType,
                                streamId,
                                streamIcon,
                                epgChannelId,
                                added,
                                customSid,
                                tvArchive,
                                directSource,
                                tvArchiveDuration,
                                categoryId,
                                categoryIds,
                                thumbnail,
                                isFavorite
                            )
                        )
                    }
                    return channels
                } finally {
                    cursor.close()
                }
            }
            16 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM channels WHERE is_favorite = 1")

                try {
                    val channels = mutableListOf<ChannelEntity>()
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val epgChannelIdIndex = getColumnIndexOrThrow(cursor, "epg_channel_id")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val tvArchiveIndex = getColumnIndexOrThrow(cursor, "tv_archive")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val tvArchiveDurationIndex = getColumnIndexOrThrow(cursor, "tv_archive_duration")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val thumbnailIndex = getColumnIndexOrThrow(cursor, "thumbnail")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.getText(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.getText(thumbnailIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        channels.add(
                            ChannelEntity(
                                id,
                                num,
                                name,
                                streamType,
                                streamId,
                                streamIcon,
                                epgChannelId,
                                added,
                                customSid,
                                tvArchive,
                                directSource,
                                tvArchiveDuration,
                                categoryId,
                                categoryIds,
                                thumbnail,
                                isFavorite
                            )
                        )
                    }
                    return channels
                } finally {
                    cursor.close()
                }
            }
            17 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM movies ORDER BY num ASC")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getText(ratingIndex)
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        movies.add(
                            MovieEntity(id, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    return movies
                } finally {
                    cursor.close()
                }
            }
            18 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT COUNT(*) FROM movies WHERE is_favorite = 1")

                try {
                    return if (cursor.step()) {
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }
            19 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM movies")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            20 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM movies")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getText(ratingIndex)
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        movies.add(
                            MovieEntity(id, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    return movies
                } finally {
                    cursor.close()
                }
            }
            21 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM movies WHERE is_favorite = 1")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getText(ratingIndex)
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        movies.add(
                            MovieEntity(id, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    return movies
                } finally {
                    cursor.close()
                }
            }
            22 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM series")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val coverIndex = getColumnIndexOrThrow(cursor, "cover")
                    val backdropPathIndex = getColumnIndexOrThrow(cursor, "backdrop_path")
                    val yearIndex = getColumnIndexOrThrow(cursor, "year")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val plotIndex = getColumnIndexOrThrow(cursor, "plot")
                    val castIndex = getColumnIndexOrThrow(cursor, "cast")
                    val directorIndex = getColumnIndexOrThrow(cursor, "director")
                    val genreIndex = getColumnIndexOrThrow(cursor, "genre")
                    val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                    val youtubeTrailerIndex = getColumnIndexOrThrow(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = getColumnIndexOrThrow(cursor, "episode_run_time")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.getText(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getText(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.getText(coverIndex)
                        val backdropPath = cursor.getText(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.getText(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.getText(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.getText(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.getText(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.getText(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.getText(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.getText(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.getText(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        series.add(
                            SeriesEntity(
                                id,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath,
                                year,
                                streamType,
                                streamId,
                                streamIcon,
                                rating,
                                rating5Based,
                                added,
                                plot,
                                cast,
                                director,
                                genre,
                                releaseDate,
                                youtubeTrailer,
                                episodeRunTime,
                                categoryId,
                                categoryIds,
                                containerExtension,
                                customSid,
                                directSource,
                                isFavorite
                            )
                        )
                    }
                    return series
                } finally {
                    cursor.close()
                }
            }
            23 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("DELETE FROM series")

                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return Unit
            }
            24 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM series ORDER BY num ASC")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val coverIndex = getColumnIndexOrThrow(cursor, "cover")
                    val backdropPathIndex = getColumnIndexOrThrow(cursor, "backdrop_path")
                    val yearIndex = getColumnIndexOrThrow(cursor, "year")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val plotIndex = getColumnIndexOrThrow(cursor, "plot")
                    val castIndex = getColumnIndexOrThrow(cursor, "cast")
                    val directorIndex = getColumnIndexOrThrow(cursor, "director")
                    val genreIndex = getColumnIndexOrThrow(cursor, "genre")
                    val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                    val youtubeTrailerIndex = getColumnIndexOrThrow(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = getColumnIndexOrThrow(cursor, "episode_run_time")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.getText(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getText(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.getText(coverIndex)
                        val backdropPath = cursor.getText(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.getText(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.getText(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.getText(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.getText(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.getText(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.getText(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.getText(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.getText(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        series.add(
                            SeriesEntity(
                                id,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath,
                                year,
                                streamType,
                                streamId,
                                streamIcon,
                                rating,
                                rating5Based,
                                added,
                                plot,
                                cast,
                                director,
                                genre,
                                releaseDate,
                                youtubeTrailer,
                                episodeRunTime,
                                categoryId,
                                categoryIds,
                                containerExtension,
                                customSid,
                                directSource,
                                isFavorite
                            )
                        )
                    }
                    return series
                } finally {
                    cursor.close()
                }
            }
            25 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT COUNT(*) FROM series WHERE is_favorite = 1")

                try {
                    return if (cursor.step()) {
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }
            26 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM series")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val coverIndex = getColumnIndexOrThrow(cursor, "cover")
                    val backdropPathIndex = getColumnIndexOrThrow(cursor, "backdrop_path")
                    val yearIndex = getColumnIndexOrThrow(cursor, "year")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val plotIndex = getColumnIndexOrThrow(cursor, "plot")
                    val castIndex = getColumnIndexOrThrow(cursor, "cast")
                    val directorIndex = getColumnIndexOrThrow(cursor, "director")
                    val genreIndex = getColumnIndexOrThrow(cursor, "genre")
                    val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                    val youtubeTrailerIndex = getColumnIndexOrThrow(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = getColumnIndexOrThrow(cursor, "episode_run_time")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.getText(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getText(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.getText(coverIndex)
                        val backdropPath = cursor.getText(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.getText(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.getText(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.getText(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.getText(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.getText(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.getText(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.getText(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.getText(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        series.add(
                            SeriesEntity(
                                id,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath,
                                year,
                                streamType,
                                streamId,
                                streamIcon,
                                rating,
                                rating5Based,
                                added,
                                plot,
                                cast,
                                director,
                                genre,
                                releaseDate,
                                youtubeTrailer,
                                episodeRunTime,
                                categoryId,
                                categoryIds,
                                containerExtension,
                                customSid,
                                directSource,
                                isFavorite
                            )
                        )
                    }
                    return series
                } finally {
                    cursor.close()
                }
            }
            27 -> {
                val connection = connection as SQLiteConnection
                val cursor = connection.prepare("SELECT * FROM series WHERE is_favorite = 1")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val numIndex = getColumnIndexOrThrow(cursor, "num")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val seriesIdIndex = getColumnIndexOrThrow(cursor, "series_id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val coverIndex = getColumnIndexOrThrow(cursor, "cover")
                    val backdropPathIndex = getColumnIndexOrThrow(cursor, "backdrop_path")
                    val yearIndex = getColumnIndexOrThrow(cursor, "year")
                    val streamTypeIndex = getColumnIndexOrThrow(cursor, "stream_type")
                    val streamIdIndex = getColumnIndexOrThrow(cursor, "stream_id")
                    val streamIconIndex = getColumnIndexOrThrow(cursor, "stream_icon")
                    val ratingIndex = getColumnIndexOrThrow(cursor, "rating")
                    val rating5BasedIndex = getColumnIndexOrThrow(cursor, "rating_5based")
                    val addedIndex = getColumnIndexOrThrow(cursor, "added")
                    val plotIndex = getColumnIndexOrThrow(cursor, "plot")
                    val castIndex = getColumnIndexOrThrow(cursor, "cast")
                    val directorIndex = getColumnIndexOrThrow(cursor, "director")
                    val genreIndex = getColumnIndexOrThrow(cursor, "genre")
                    val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                    val youtubeTrailerIndex = getColumnIndexOrThrow(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = getColumnIndexOrThrow(cursor, "episode_run_time")
                    val categoryIdIndex = getColumnIndexOrThrow(cursor, "category_id")
                    val categoryIdsIndex = getColumnIndexOrThrow(cursor, "category_ids")
                    val containerExtensionIndex = getColumnIndexOrThrow(cursor, "container_extension")
                    val customSidIndex = getColumnIndexOrThrow(cursor, "custom_sid")
                    val directSourceIndex = getColumnIndexOrThrow(cursor, "direct_source")
                    val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")

                    while (cursor.step()) {
                        val id = cursor.getText(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.getText(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.getText(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.getText(coverIndex)
                        val backdropPath = cursor.getText(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.getText(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.getText(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.getText(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.getText(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.getText(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.getText(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.getText(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.getText(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.getText(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.getText(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.getText(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getText(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.getText(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.getText(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.getText(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.getText(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        series.add(
                            SeriesEntity(
                                id,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath,
                                year,
                                streamType,
                                streamId,
                                streamIcon,
                                rating,
                                rating5Based,
                                added,
                                plot,
                                cast,
                                director,
                                genre,
                                releaseDate,
                                youtubeTrailer,
                                episodeRunTime,
                                categoryId,
                                categoryIds,
                                containerExtension,
                                customSid,
                                directSource,
                                isFavorite
                            )
                        )
                    }
                    return series
                } finally {
                    cursor.close()
                }
            }
            28 -> {
                // Safe cast of a context element to a dispatcher
                return (connection as CoroutineContext.Element) as? CoroutineDispatcher
            }
            else -> {
                // Safe cast of a context element to an executor-backed dispatcher
                return (connection as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            }
        }
    }
}
