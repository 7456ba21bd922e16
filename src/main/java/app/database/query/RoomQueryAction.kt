/*
 * Maps an integer code, fixed when the object is built, to one of many operations that run when
 * the object is called as a one-argument function. Most codes cast the argument to F1.a_2, pass a
 * literal SQL string to its O method, and turn the value O returns, held in cursor, into a list of
 * category, channel, movie or series entities, an Int? count, or Unit for DELETE statements. Each
 * of those branches closes cursor in a finally block, so it is closed whether the mapping finishes
 * or throws. The remaining codes draw a random Int, test the argument for null, call G on an
 * F1.c_2 argument once or collect getLong(0) values while G stays true, or narrow a coroutine
 * context element to a dispatcher type. No state is kept between calls apart from alg, and the
 * caller must pass an argument of the type the chosen branch casts to.
 */
package app.database.query

import F1.G
import F1.O
import F1.h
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

    /**
     * Every branch ends in return, so the result type depends entirely on alg: an Int, a Boolean,
     * whatever G returns, a List of entities, Unit, an Int? count, or a dispatcher or null.
     * Callers must cast the Any? result back to the type of the branch they chose. Despite the
     * parameter name, branch 0 never reads it, branch 1 only compares it with null, and branches
     * 2, 3 and 28 and the else branch cast it to types other than F1.a_2.
     */
    override fun invoke(connection: Any?): Any? {
        // Branches match alg by exact equality; any value not listed from 0 to 3 or from 6 to 28,
        // for example 4, 5 or -1, goes to the else branch at the end rather than failing.
        when (alg) {
            // Ignores the argument. Worked bounds: nextInt(2147418112) returns 0 up to 2147418111,
            // and adding 65536 shifts that to 65536 up to 2147483647. Because 2147418112 + 65536
            // equals 2147483648, which is 2^31, the largest possible sum is exactly Int.MAX_VALUE
            // and the addition cannot overflow; two calls may return different values since the
            // default Random source is used.
            0 -> {
                // Random value in the range [65536, Int.MAX_VALUE]
                return Random.nextInt(2147418112) + 65536
            }
            // Returns true only for a null argument; every non-null value, including Unit, 0,
            // false or an empty list, gives false.
            1 -> {
                return connection == null
            }
            // Calls G exactly once and hands back its result unchanged.
            2 -> {
                // The cast throws if the argument is not an F1.c_2, and also when it is null,
                // because the target type here is non-nullable.
                val statement = connection as F1.c_2
                // Unlike branches 6 to 27, nothing is closed here, so the caller keeps ownership
                // of the argument and must close it if needed.
                return statement.G()
            }
            // Collects Int values for as long as G keeps returning true.
            3 -> {
                // Same cast rule as branch 2: a null or differently typed argument throws before
                // any element is collected.
                val statement = connection as F1.c_2
                // buildList gathers the elements and returns a read-only List<Int>; if the first
                // call of G returns false the result is an empty list, never null.
                return buildList {
                    // G is called once more after the last element is added, and that false result
                    // ends the loop, so for n elements G runs n + 1 times.
                    while (statement.G()) {
                        // getLong(0) yields a Long and toInt keeps only its low 32 bits: 5 stays
                        // 5, but 4294967301, which is 2^32 + 5, also becomes 5. Values from
                        // -2147483648 to 2147483647 pass through unchanged. The argument is not
                        // closed here either.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Reads every row of series_category_table into SeriesCategory objects; the SQL has no
            // ORDER BY, so the list follows whatever order the query produces.
            6 -> {
                // Shadows the Any? parameter with a typed local of the same name, so from here on
                // connection means the F1.a_2 value. The cast throws for null or any other type
                // before O is called, so no SQL string is passed in that case.
                val connection = connection as F1.a_2
                // The try starts right after this line so that the finally always closes cursor;
                // if O itself throws, cursor was never assigned and there is nothing to close.
                val cursor = connection.O("SELECT * FROM series_category_table")

                try {
                    // A mutable list grows one element per pass of the loop; it is created inside
                    // the try so that an exception discards it together with any rows already
                    // added.
                    val seriesCategories = mutableListOf<SeriesCategory>()

                    // Each of the three indexes is computed by i0.c_2.z from cursor and a column
                    // name once, before the loop, and then reused for every pass, so the column
                    // order produced by SELECT * does not have to be known here.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val categoryIdIndex = i0.c_2.z(cursor, "categoryId")
                    val categoryNameIndex = i0.c_2.z(cursor, "categoryName")

                    // The loop repeats while G returns true; when the first call already returns
                    // false, no SeriesCategory is built and the empty list is returned.
                    while (cursor.G()) {
                        // id is read with getLong without an isNull check, unlike the two columns
                        // below; getLong already yields a Long, so toLong leaves the value as it
                        // is.
                        val id = cursor.getLong(idIndex).toLong()
                        // Each nullable column is tested with isNull first, so a SQL NULL becomes
                        // a Kotlin null instead of being passed to h.
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryName = if (cursor.isNull(categoryNameIndex)) null else cursor.h(categoryNameIndex)

                        // The !! operators make categoryId and categoryName required: a row where
                        // either column is NULL throws NullPointerException, the exception leaves
                        // this branch, the partly built list is dropped, and the finally block
                        // still closes cursor.
                        seriesCategories.add(
                            SeriesCategory(id, categoryId!!, categoryName!!)
                        )
                    }
                    // Returns the MutableList typed as Any?; an empty table yields an empty list
                    // rather than null.
                    return seriesCategories
                } finally {
                    // Runs on the normal return and on any exception alike, so cursor is closed
                    // exactly once per call of this branch.
                    cursor.close()
                }
            }
            // Same row mapping as branch 6, but the rows come from channel_category_table and
            // become ChannelCategoryEntity; a change to the column names or null handling in
            // branch 6, 7 or 8 usually has to be made in all three.
            7 -> {
                // A null or non-F1.a_2 argument throws here, before the SELECT string reaches O.
                val connection = connection as F1.a_2
                // SELECT * with no WHERE and no ORDER BY, so every row is returned in the order
                // the query produces.
                val cursor = connection.O("SELECT * FROM channel_category_table")

                try {
                    val channelCategories = mutableListOf<ChannelCategoryEntity>()

                    // The same three column names as in branch 6 are looked up once and reused on
                    // each pass of the loop below.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val categoryIdIndex = i0.c_2.z(cursor, "categoryId")
                    val categoryNameIndex = i0.c_2.z(cursor, "categoryName")

                    // One ChannelCategoryEntity is added per pass, and the loop stops at the first
                    // false from G.
                    while (cursor.G()) {
                        // id has no isNull check, while both text columns below do.
                        val id = cursor.getLong(idIndex).toLong()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryName = if (cursor.isNull(categoryNameIndex)) null else cursor.h(categoryNameIndex)

                        // A NULL categoryId or categoryName aborts the whole read with
                        // NullPointerException rather than skipping that one row, so the caller
                        // gets no partial list.
                        channelCategories.add(
                            ChannelCategoryEntity(id, categoryId!!, categoryName!!)
                        )
                    }
                    // The list keeps the order in which the loop met the rows; with no rows it is
                    // empty.
                    return channelCategories
                } finally {
                    // Closes cursor on success and on failure, including the NullPointerException
                    // raised by !! above.
                    cursor.close()
                }
            }
            // Third copy of the category mapping, here for movie_category_table and
            // MovieCategoryEntity, with the same three columns and the same non-null requirements
            // on categoryId and categoryName.
            8 -> {
                val connection = connection as F1.a_2
                // No filter and no ordering, so all rows of movie_category_table are read.
                val cursor = connection.O("SELECT * FROM movie_category_table")

                try {
                    val movieCategories = mutableListOf<MovieCategoryEntity>()

                    // Indexes for id, categoryId and categoryName are found once before the loop.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val categoryIdIndex = i0.c_2.z(cursor, "categoryId")
                    val categoryNameIndex = i0.c_2.z(cursor, "categoryName")

                    // Each true result from G leads to one MovieCategoryEntity being built from
                    // the three values read in that pass.
                    while (cursor.G()) {
                        val id = cursor.getLong(idIndex).toLong()
                        // isNull is checked before h so that a NULL becomes null here, and the !!
                        // below then decides whether that null is accepted.
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryName = if (cursor.isNull(categoryNameIndex)) null else cursor.h(categoryNameIndex)

                        // Construction throws NullPointerException for a NULL categoryId or
                        // categoryName, ending the branch with no list returned.
                        movieCategories.add(
                            MovieCategoryEntity(id, categoryId!!, categoryName!!)
                        )
                    }
                    // Returns the collected entities; an empty table gives an empty list.
                    return movieCategories
                } finally {
                    // Closes cursor whichever way the try block ends.
                    cursor.close()
                }
            }
            // The SQL has no WHERE clause, so it targets every row of movie_category_table; the
            // other category tables and the movies table are not named in it.
            9 -> {
                val connection = connection as F1.a_2
                // A null or non-F1.a_2 argument throws at the cast above, so this DELETE string
                // never reaches O in that case.
                val cursor = connection.O("DELETE FROM movie_category_table")

                try {
                    // G is called once and its Boolean result is ignored; a DELETE yields no rows
                    // to map, so one call is made instead of the loop used by the SELECT branches.
                    cursor.G()
                } finally {
                    // Closes cursor even if G throws, so a failed DELETE does not leave it open.
                    cursor.close()
                }
                // Returns Unit rather than a row count, so the caller cannot tell from the result
                // how many rows the DELETE matched.
                return Unit
            }
            // Same shape as branch 9, with series_category_table as the target and no WHERE
            // clause.
            10 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("DELETE FROM series_category_table")

                try {
                    // One call of G with its result discarded, matching the other DELETE branches.
                    cursor.G()
                } finally {
                    cursor.close()
                }
                // Unit is returned whether the table had rows or was already empty.
                return Unit
            }
            // Same shape as branch 9, here for channel_category_table; only that table is named in
            // the SQL.
            11 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("DELETE FROM channel_category_table")

                // G runs once inside try, so the finally below closes cursor even when it throws.
                try {
                    cursor.G()
                } finally {
                    cursor.close()
                }
                // Returns Unit; callers that need to know the outcome have to query the table
                // again, for example with branch 7.
                return Unit
            }
            // Maps every row of channels to a ChannelEntity built from sixteen columns, with no
            // ordering; branches 15 and 16 repeat this exact mapping with ORDER BY num ASC and
            // with a WHERE is_favorite = 1 filter.
            12 -> {
                val connection = connection as F1.a_2
                // No WHERE or ORDER BY, so rows arrive in the order the query produces them.
                val cursor = connection.O("SELECT * FROM channels")

                try {
                    val channels = mutableListOf<ChannelEntity>()

                    // All sixteen indexes are computed once before the loop; each pass then reads
                    // columns by these stored positions.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val epgChannelIdIndex = i0.c_2.z(cursor, "epg_channel_id")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val tvArchiveIndex = i0.c_2.z(cursor, "tv_archive")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val tvArchiveDurationIndex = i0.c_2.z(cursor, "tv_archive_duration")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val thumbnailIndex = i0.c_2.z(cursor, "thumbnail")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Each true result from G produces exactly one ChannelEntity; a table with no
                    // rows gives an empty list.
                    while (cursor.G()) {
                        // id is read through h after an isNull check and may be null at this
                        // point, but the !! at construction requires it, so a row with a NULL id
                        // ends the whole read with NullPointerException.
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        // Integer columns go through getLong and then toInt, so num, stream_id,
                        // tv_archive and tv_archive_duration keep only their low 32 bits, while a
                        // NULL stays null instead of turning into 0.
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.h(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        // tv_archive is kept as an Int? rather than converted to a Boolean, unlike
                        // is_favorite below.
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.h(thumbnailIndex)
                        // is_favorite has no isNull check, and any nonzero value maps to true: 1
                        // and 2 give true, 0 gives false. Because toInt runs before the
                        // comparison, 4294967296, which is 2^32, truncates to 0 and gives false.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Arguments are positional, so their order must match the ChannelEntity
                        // constructor; only id is forced non-null, and every other nullable value
                        // is passed exactly as read.
                        channels.add(
                            ChannelEntity(
                                id!!,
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
                    // Returns every mapped channel in query order; the list is empty, never null,
                    // for an empty table.
                    return channels
                } finally {
                    // Closes cursor even when the !! on id throws part way through the rows.
                    cursor.close()
                }
            }
            // Counts channels rows whose is_favorite equals 1; a row holding another nonzero value
            // such as 2 is not counted here, although branches 12 and 15 map it to isFavorite
            // true.
            13 -> {
                val connection = connection as F1.a_2
                // COUNT(*) with a WHERE filter gives a single value, read below from column 0.
                val cursor = connection.O("SELECT COUNT(*) FROM channels WHERE is_favorite = 1")

                try {
                    // Only the first row is examined: if G returns false the branch yields null,
                    // and a NULL in column 0 also yields null, so callers must handle an Int?
                    // rather than an Int.
                    return if (cursor.G()) {
                        // The Long count is narrowed with toInt, so a count of 3 becomes 3; the
                        // result is the count itself, not a list.
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    // Closes cursor after the return value has been computed, so the count is
                    // already read when closing happens.
                    cursor.close()
                }
            }
            // Targets every row of channels, as there is no WHERE clause; the category tables are
            // not named in this statement.
            14 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("DELETE FROM channels")

                try {
                    // One call of G with its result ignored, the same pattern as the other DELETE
                    // branches.
                    cursor.G()
                } finally {
                    cursor.close()
                }
                // Returns Unit, so the number of deleted channels is not reported.
                return Unit
            }
            // Same mapping as branch 12, but the SQL sorts by num ascending, so the list comes
            // back in that order; rows with equal num values have no guaranteed order among
            // themselves.
            15 -> {
                val connection = connection as F1.a_2
                // ORDER BY is applied by the query, not by Kotlin code, so the loop below simply
                // appends rows as they arrive.
                val cursor = connection.O("SELECT * FROM channels ORDER BY num ASC")

                try {
                    val channels = mutableListOf<ChannelEntity>()
                    // The sixteen column indexes are resolved once, just as in branch 12, and stay
                    // valid for every pass.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val epgChannelIdIndex = i0.c_2.z(cursor, "epg_channel_id")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val tvArchiveIndex = i0.c_2.z(cursor, "tv_archive")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val tvArchiveDurationIndex = i0.c_2.z(cursor, "tv_archive_duration")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val thumbnailIndex = i0.c_2.z(cursor, "thumbnail")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Appending in loop order keeps the ascending num order produced by the SQL.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.h(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // tv_archive_duration goes through getLong and toInt like the other
                        // integer columns, so it is limited to the Int range.
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.h(thumbnailIndex)
                        // Same conversion as in branch 12: nonzero gives true and zero gives
                        // false.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Positional constructor call identical to branch 12; any change to
                        // ChannelEntity's parameter order must be mirrored in branches 12, 15 and
                        // 16.
                        channels.add(
                            ChannelEntity(
                                id!!,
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
                    // The list is sorted by num as produced by the query and is empty when
                    // channels has no rows.
                    return channels
                } finally {
                    // Closes cursor on every exit from the try, including exceptions raised while
                    // mapping.
                    cursor.close()
                }
            }
            // Keeps only rows whose is_favorite equals 1, so each returned ChannelEntity was read
            // from a row holding 1 there; with no favorites the list is empty.
            16 -> {
                val connection = connection as F1.a_2
                // Filtered but unordered, so the list order is whatever the query produces.
                val cursor = connection.O("SELECT * FROM channels WHERE is_favorite = 1")

                try {
                    val channels = mutableListOf<ChannelEntity>()
                    // Column indexes are looked up the same way as in branches 12 and 15.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val epgChannelIdIndex = i0.c_2.z(cursor, "epg_channel_id")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val tvArchiveIndex = i0.c_2.z(cursor, "tv_archive")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val tvArchiveDurationIndex = i0.c_2.z(cursor, "tv_archive_duration")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val thumbnailIndex = i0.c_2.z(cursor, "thumbnail")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // The loop appends one entity per row that passed the is_favorite = 1 filter.
                    while (cursor.G()) {
                        // A NULL id still reaches the !! below and throws, even though the row
                        // passed the filter.
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val epgChannelId = if (cursor.isNull(epgChannelIdIndex)) null else cursor.h(epgChannelIdIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val tvArchive = if (cursor.isNull(tvArchiveIndex)) null else cursor.getLong(tvArchiveIndex).toInt()
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        val tvArchiveDuration = if (cursor.isNull(tvArchiveDurationIndex)) null else cursor.getLong(tvArchiveDurationIndex).toInt()
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val thumbnail = if (cursor.isNull(thumbnailIndex)) null else cursor.h(thumbnailIndex)
                        // Rows selected here hold is_favorite 1, which this comparison maps to
                        // isFavorite true.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        channels.add(
                            ChannelEntity(
                                id!!,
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
                    // Returns the favorite channels only; to count them without building entities,
                    // branch 13 applies the same filter.
                    return channels
                } finally {
                    // Closes cursor whether the list was returned or an exception escaped.
                    cursor.close()
                }
            }
            // Maps every row of movies, sorted by num ascending, into MovieEntity objects built
            // from fourteen columns.
            17 -> {
                val connection = connection as F1.a_2
                // Sorting is done by the SQL, so the list order follows num ascending with no
                // further sorting in Kotlin.
                val cursor = connection.O("SELECT * FROM movies ORDER BY num ASC")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    // Fourteen indexes are found once before the loop; unlike the channel branches
                    // there is no epg_channel_id, tv_archive or thumbnail column here.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Each true result from G yields one MovieEntity; an empty movies table yields
                    // an empty list.
                    while (cursor.G()) {
                        // As in the channel branches, a NULL id is accepted here but throws
                        // NullPointerException at the !! below.
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        // stream_id has no isNull check here, unlike in the channel and series
                        // branches, and is passed on as a plain Int truncated to 32 bits.
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        // rating is read through h in the movie branches, while the series
                        // branches read it with getLong and toInt.
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.h(ratingIndex)
                        // getDouble keeps the fractional part, so 3.5 stays 3.5, and a NULL
                        // becomes null rather than 0.0.
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Nonzero is_favorite values give true and zero gives false, the same rule
                        // as for channels.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Fourteen positional arguments; stream id comes before stream type here,
                        // while ChannelEntity takes stream type first, so arguments cannot be
                        // copied between the two calls unchanged.
                        movies.add(
                            MovieEntity(id!!, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    // Returns the movies in num order; the list is empty, not null, when no rows
                    // exist.
                    return movies
                } finally {
                    // Closes cursor on every path out of the try.
                    cursor.close()
                }
            }
            // Counts movies whose is_favorite equals 1; a row holding 2 would be shown as a
            // favorite by branch 17 or 20 but is not counted here.
            18 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT COUNT(*) FROM movies WHERE is_favorite = 1")

                try {
                    // Returns null when G reports no first row or when column 0 is NULL, so the
                    // caller receives an Int? rather than 0 in those cases.
                    return if (cursor.G()) {
                        // The count is narrowed from Long with toInt; for example a count of 12
                        // gives 12.
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    // Closes cursor after the count has been read.
                    cursor.close()
                }
            }
            // No WHERE clause, so every row of movies is targeted while movie_category_table is
            // left to branch 9.
            19 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("DELETE FROM movies")

                try {
                    // Single call of G whose result is discarded.
                    cursor.G()
                } finally {
                    cursor.close()
                }
                // Returns Unit whether or not any movie row existed.
                return Unit
            }
            // Same mapping as branch 17 without ORDER BY, so the list order is whatever the query
            // produces.
            20 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM movies")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    // The fourteen indexes match branch 17 column for column.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Builds one MovieEntity per row, stopping at the first false from G.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        // Read without an isNull check, exactly as in branch 17.
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.h(ratingIndex)
                        // rating_5based keeps its fractional value via getDouble, and NULL becomes
                        // null.
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Zero gives false and any other value, after toInt, gives true.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Same positional order as branch 17; the two must change together with
                        // MovieEntity.
                        movies.add(
                            MovieEntity(id!!, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    // Returns all movies unsorted; an empty table gives an empty list.
                    return movies
                } finally {
                    // Closes cursor even if a NULL id aborts the mapping.
                    cursor.close()
                }
            }
            // Filters movies to rows whose is_favorite equals 1 with no ordering; every returned
            // entity comes from such a row.
            21 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM movies WHERE is_favorite = 1")

                try {
                    val movies = mutableListOf<MovieEntity>()

                    // Same fourteen column lookups as branches 17 and 20.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // The loop body matches branches 17 and 20 line for line; only the rows
                    // differ.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val streamId = cursor.getLong(streamIdIndex).toInt()
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.h(ratingIndex)
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Rows reaching this line hold 1 in is_favorite, which maps to true.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // A NULL id in any favorite row throws here and no list is returned.
                        movies.add(
                            MovieEntity(id!!, num, name, streamId, streamType, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource, isFavorite)
                        )
                    }
                    // Returns only favorite movies; branch 18 counts the same filtered rows.
                    return movies
                } finally {
                    // Closes cursor on both success and failure.
                    cursor.close()
                }
            }
            // Maps every row of series into SeriesEntity objects built from twenty-seven columns,
            // with no ordering; branch 26 runs the same SQL and mapping, branch 24 adds ORDER BY
            // num ASC, and branch 27 filters on is_favorite = 1.
            22 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM series")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    // Twenty-seven indexes are looked up once before the loop, including plot,
                    // cast, director, genre and release_date that the movie branches do not read.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val seriesIdIndex = i0.c_2.z(cursor, "series_id")
                    val titleIndex = i0.c_2.z(cursor, "title")
                    val coverIndex = i0.c_2.z(cursor, "cover")
                    val backdropPathIndex = i0.c_2.z(cursor, "backdrop_path")
                    val yearIndex = i0.c_2.z(cursor, "year")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val plotIndex = i0.c_2.z(cursor, "plot")
                    val castIndex = i0.c_2.z(cursor, "cast")
                    val directorIndex = i0.c_2.z(cursor, "director")
                    val genreIndex = i0.c_2.z(cursor, "genre")
                    val releaseDateIndex = i0.c_2.z(cursor, "release_date")
                    val youtubeTrailerIndex = i0.c_2.z(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = i0.c_2.z(cursor, "episode_run_time")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // One SeriesEntity is appended per true result from G.
                    while (cursor.G()) {
                        // id may be null here but is required by the !! at construction.
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        // series_id is read through h, not with getLong, so it is kept as the
                        // value h returns rather than as a number.
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.h(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.h(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.h(coverIndex)
                        val backdropPath = if (cursor.isNull(backdropPathIndex)) null else cursor.h(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.h(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        // stream_id is nullable in the series branches, unlike the movie branches
                        // where it is read without an isNull check.
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        // rating uses getLong and toInt here, so a stored 7 gives 7, whereas the
                        // movie branches read rating through h; the fractional score comes from
                        // rating_5based via getDouble.
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.h(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.h(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.h(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.h(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.h(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.h(youtubeTrailerIndex)
                        // episode_run_time is read through h like the other text columns, not
                        // converted to a number.
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.h(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Zero gives false and any nonzero value gives true.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Two values are forced non-null, id and backdropPath, so a single row
                        // with a NULL backdrop_path throws NullPointerException and no series list
                        // is returned at all, even when every other row is complete.
                        series.add(
                            SeriesEntity(
                                id!!,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath!!,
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
                    // Returns every series row in query order; an empty table gives an empty list.
                    return series
                } finally {
                    // Closes cursor even when one of the two !! checks throws.
                    cursor.close()
                }
            }
            // No WHERE clause, so every row of series is targeted; series_category_table is
            // handled separately by branch 10.
            23 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("DELETE FROM series")

                try {
                    // One call of G, result ignored.
                    cursor.G()
                } finally {
                    cursor.close()
                }
                // Returns Unit and reports no row count.
                return Unit
            }
            // Same mapping as branch 22, but sorted by num ascending in the SQL; rows with equal
            // num have no guaranteed order among themselves.
            24 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM series ORDER BY num ASC")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    // The twenty-seven column lookups are identical to branch 22.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val seriesIdIndex = i0.c_2.z(cursor, "series_id")
                    val titleIndex = i0.c_2.z(cursor, "title")
                    val coverIndex = i0.c_2.z(cursor, "cover")
                    val backdropPathIndex = i0.c_2.z(cursor, "backdrop_path")
                    val yearIndex = i0.c_2.z(cursor, "year")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val plotIndex = i0.c_2.z(cursor, "plot")
                    val castIndex = i0.c_2.z(cursor, "cast")
                    val directorIndex = i0.c_2.z(cursor, "director")
                    val genreIndex = i0.c_2.z(cursor, "genre")
                    val releaseDateIndex = i0.c_2.z(cursor, "release_date")
                    val youtubeTrailerIndex = i0.c_2.z(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = i0.c_2.z(cursor, "episode_run_time")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Rows are appended in the order produced by ORDER BY num ASC.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.h(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.h(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.h(coverIndex)
                        // backdrop_path is turned into null for a NULL value here, and the !!
                        // below then rejects that null.
                        val backdropPath = if (cursor.isNull(backdropPathIndex)) null else cursor.h(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.h(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        // Same integer rating conversion as branch 22, truncated to 32 bits by
                        // toInt.
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.h(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.h(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.h(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.h(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.h(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.h(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.h(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Same positional call as branch 22; SeriesEntity's parameter order must
                        // match in all four series list branches.
                        series.add(
                            SeriesEntity(
                                id!!,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath!!,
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
                    // Returns the series sorted by num; empty when no rows exist.
                    return series
                } finally {
                    // Closes cursor on every exit path.
                    cursor.close()
                }
            }
            // Counts series rows whose is_favorite equals 1; other nonzero values are shown as
            // favorites by branches 22, 24 and 26 but are not counted here.
            25 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT COUNT(*) FROM series WHERE is_favorite = 1")

                try {
                    // Null is returned when G reports no first row or column 0 is NULL; otherwise
                    // the count.
                    return if (cursor.G()) {
                        // The Long count is narrowed with toInt, so 4 becomes 4.
                        if (cursor.isNull(0)) null else cursor.getLong(0).toInt()
                    } else {
                        null
                    }
                } finally {
                    // Closes cursor after the count is taken.
                    cursor.close()
                }
            }
            // Runs the same SQL as branch 22 and maps rows identically, so for the same table
            // contents both codes return equal lists.
            26 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM series")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    // Column lookups identical to branch 22.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val seriesIdIndex = i0.c_2.z(cursor, "series_id")
                    val titleIndex = i0.c_2.z(cursor, "title")
                    val coverIndex = i0.c_2.z(cursor, "cover")
                    val backdropPathIndex = i0.c_2.z(cursor, "backdrop_path")
                    val yearIndex = i0.c_2.z(cursor, "year")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val plotIndex = i0.c_2.z(cursor, "plot")
                    val castIndex = i0.c_2.z(cursor, "cast")
                    val directorIndex = i0.c_2.z(cursor, "director")
                    val genreIndex = i0.c_2.z(cursor, "genre")
                    val releaseDateIndex = i0.c_2.z(cursor, "release_date")
                    val youtubeTrailerIndex = i0.c_2.z(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = i0.c_2.z(cursor, "episode_run_time")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // One SeriesEntity per true result from G.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.h(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.h(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.h(coverIndex)
                        // A NULL here leads to NullPointerException at the !! on backdropPath
                        // below.
                        val backdropPath = if (cursor.isNull(backdropPathIndex)) null else cursor.h(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.h(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.h(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.h(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.h(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.h(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.h(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.h(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.h(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Same nonzero-to-true conversion as the other series branches.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Positional arguments in the same order as branch 22.
                        series.add(
                            SeriesEntity(
                                id!!,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath!!,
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
                    // Returns all series in query order, or an empty list.
                    return series
                } finally {
                    // Closes cursor whichever way the try ends.
                    cursor.close()
                }
            }
            // Keeps only series rows whose is_favorite equals 1, with no ordering.
            27 -> {
                val connection = connection as F1.a_2
                val cursor = connection.O("SELECT * FROM series WHERE is_favorite = 1")

                try {
                    val series = mutableListOf<SeriesEntity>()

                    // Same twenty-seven column lookups as the other series branches.
                    val idIndex = i0.c_2.z(cursor, "id")
                    val numIndex = i0.c_2.z(cursor, "num")
                    val nameIndex = i0.c_2.z(cursor, "name")
                    val seriesIdIndex = i0.c_2.z(cursor, "series_id")
                    val titleIndex = i0.c_2.z(cursor, "title")
                    val coverIndex = i0.c_2.z(cursor, "cover")
                    val backdropPathIndex = i0.c_2.z(cursor, "backdrop_path")
                    val yearIndex = i0.c_2.z(cursor, "year")
                    val streamTypeIndex = i0.c_2.z(cursor, "stream_type")
                    val streamIdIndex = i0.c_2.z(cursor, "stream_id")
                    val streamIconIndex = i0.c_2.z(cursor, "stream_icon")
                    val ratingIndex = i0.c_2.z(cursor, "rating")
                    val rating5BasedIndex = i0.c_2.z(cursor, "rating_5based")
                    val addedIndex = i0.c_2.z(cursor, "added")
                    val plotIndex = i0.c_2.z(cursor, "plot")
                    val castIndex = i0.c_2.z(cursor, "cast")
                    val directorIndex = i0.c_2.z(cursor, "director")
                    val genreIndex = i0.c_2.z(cursor, "genre")
                    val releaseDateIndex = i0.c_2.z(cursor, "release_date")
                    val youtubeTrailerIndex = i0.c_2.z(cursor, "youtube_trailer")
                    val episodeRunTimeIndex = i0.c_2.z(cursor, "episode_run_time")
                    val categoryIdIndex = i0.c_2.z(cursor, "category_id")
                    val categoryIdsIndex = i0.c_2.z(cursor, "category_ids")
                    val containerExtensionIndex = i0.c_2.z(cursor, "container_extension")
                    val customSidIndex = i0.c_2.z(cursor, "custom_sid")
                    val directSourceIndex = i0.c_2.z(cursor, "direct_source")
                    val isFavoriteIndex = i0.c_2.z(cursor, "is_favorite")

                    // Each row that passed the filter yields one SeriesEntity.
                    while (cursor.G()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.h(idIndex)
                        val num = if (cursor.isNull(numIndex)) null else cursor.getLong(numIndex).toInt()
                        val name = if (cursor.isNull(nameIndex)) null else cursor.h(nameIndex)
                        val seriesIdValue = if (cursor.isNull(seriesIdIndex)) null else cursor.h(seriesIdIndex)
                        val title = if (cursor.isNull(titleIndex)) null else cursor.h(titleIndex)
                        val cover = if (cursor.isNull(coverIndex)) null else cursor.h(coverIndex)
                        // The filter on is_favorite does not exclude rows with a NULL
                        // backdrop_path, so the !! below can still throw for a favorite row.
                        val backdropPath = if (cursor.isNull(backdropPathIndex)) null else cursor.h(backdropPathIndex)
                        val year = if (cursor.isNull(yearIndex)) null else cursor.h(yearIndex)
                        val streamType = if (cursor.isNull(streamTypeIndex)) null else cursor.h(streamTypeIndex)
                        val streamId = if (cursor.isNull(streamIdIndex)) null else cursor.getLong(streamIdIndex).toInt()
                        val streamIcon = if (cursor.isNull(streamIconIndex)) null else cursor.h(streamIconIndex)
                        val rating = if (cursor.isNull(ratingIndex)) null else cursor.getLong(ratingIndex).toInt()
                        val rating5Based = if (cursor.isNull(rating5BasedIndex)) null else cursor.getDouble(rating5BasedIndex)
                        val added = if (cursor.isNull(addedIndex)) null else cursor.h(addedIndex)
                        val plot = if (cursor.isNull(plotIndex)) null else cursor.h(plotIndex)
                        val cast = if (cursor.isNull(castIndex)) null else cursor.h(castIndex)
                        val director = if (cursor.isNull(directorIndex)) null else cursor.h(directorIndex)
                        val genre = if (cursor.isNull(genreIndex)) null else cursor.h(genreIndex)
                        val releaseDate = if (cursor.isNull(releaseDateIndex)) null else cursor.h(releaseDateIndex)
                        val youtubeTrailer = if (cursor.isNull(youtubeTrailerIndex)) null else cursor.h(youtubeTrailerIndex)
                        val episodeRunTime = if (cursor.isNull(episodeRunTimeIndex)) null else cursor.h(episodeRunTimeIndex)
                        val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.h(categoryIdIndex)
                        val categoryIds = if (cursor.isNull(categoryIdsIndex)) null else cursor.h(categoryIdsIndex)
                        val containerExtension = if (cursor.isNull(containerExtensionIndex)) null else cursor.h(containerExtensionIndex)
                        val customSid = if (cursor.isNull(customSidIndex)) null else cursor.h(customSidIndex)
                        val directSource = if (cursor.isNull(directSourceIndex)) null else cursor.h(directSourceIndex)
                        // Rows selected here hold 1 in is_favorite, which maps to true.
                        val isFavorite = cursor.getLong(isFavoriteIndex).toInt() != 0

                        // Same positional order as the other three series branches.
                        series.add(
                            SeriesEntity(
                                id!!,
                                num,
                                name,
                                seriesIdValue,
                                title,
                                cover,
                                backdropPath!!,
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
                    // Returns only favorite series; branch 25 counts the same filtered rows.
                    return series
                } finally {
                    // Closes cursor on success and on failure.
                    cursor.close()
                }
            }
            // The cast to CoroutineContext.Element throws for null or a non-element; only after it
            // succeeds does as? test the type, returning the same element when it is a
            // CoroutineDispatcher and null otherwise. The else branch below applies the same two
            // steps with ExecutorCoroutineDispatcher, a subclass of CoroutineDispatcher, so an
            // element accepted there is also accepted here, while a dispatcher not backed by an
            // executor yields non-null here and null there.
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
