/*
 * Maps an integer mode to one action against a database connection passed as the function
 * argument: counting, deleting, listing or fetching one row from the channels, movies, series or
 * epg tables, with the constructor's argument bound as the single parameter, plus one mode that
 * only joins strings. Each database mode prepares a statement, binds position 1, steps it, and
 * turns rows into entity objects by first resolving column positions by name and then reading each
 * column with a null check. The statement is closed when the branch ends, through use or a
 * try/finally. Mode and argument are vals fixed at construction, so one instance runs the same
 * action each time invoke is called, whatever connection it is given.
 */
package app.db.query

import app.core.EmptyResult
import app.db.sqlite.DbConnection
import app.db.util.StatementUtil
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity

/**
 * Runs one of several channel, movie, series or EPG queries, chosen by [mode],
 * with [argument] bound as the query parameter.
 */
class StreamQuery(val argument: String, val mode: Int) : (Any?) -> Any? {
    /**
     * Casts db to the type the mode needs, a String for mode 0 and a DbConnection for every other
     * mode, so passing the wrong kind throws ClassCastException before any SQL runs. The result
     * type varies by mode: a String for mode 0, EmptyResult for deletes, an Int for counts, a list
     * of entities for name searches, category listings and EPG lookups, or one entity or null for
     * the LIMIT 1 lookups.
     */
    override fun invoke(db: Any?): Any? {
        // Modes 0 through 15 are matched explicitly; any other value, negative or above 15, falls
        // through to the series substring search at the end.
        return when (mode) {
            // Not a query: combines the given text with [argument].
            0 -> {
                // Throws ClassCastException if the caller passes a connection or null here instead
                // of a String.
                var text = db as String
                // A blank text is replaced by argument only when argument is longer; for example
                // text "  " with argument "abc" becomes "abc", while text "   " with argument "a"
                // is returned unchanged because 3 is not less than 1, and empty text with an empty
                // argument stays empty.
                if (text.isBlank()) {
                    if (text.length < argument.length) text = argument
                } else {
                    // Non-blank text gets argument as a prefix, so text "x" with argument "ab"
                    // yields "abx".
                    text = argument + text
                }
                text
            }
            // Deletes the channels row whose id equals argument; an id with no matching row
            // deletes nothing and still returns the same result.
            1 -> (db as DbConnection).prepare("DELETE FROM channels WHERE id = ?").use { statement ->
                if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                // One step executes the DELETE; its return value is ignored because a DELETE
                // yields no rows to read.
                statement.step()
                // Returned as a marker that the statement ran, since the delete produces no data
                // to hand back.
                EmptyResult.INSTANCE
            }

            // Counts the channels whose category_id equals argument.
            2 -> (db as DbConnection).prepare("SELECT COUNT(*) FROM channels WHERE category_id = ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // A COUNT(*) query yields one row, so step normally returns true and column 0
                    // holds the count; the elvis 0 covers a false step. The 64-bit count is
                    // narrowed with toInt, which wraps for values above Int.MAX_VALUE.
                    statement.takeIf { it.step() }?.getLong(
                        0
                    )?.toInt() ?: 0
                }
            // Lists every channel in the category given by argument, in the order the database
            // returns rows since no ORDER BY is given; no match gives an empty list.
            3 -> (db as DbConnection).prepare("SELECT * FROM channels WHERE category_id = ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // Column positions are resolved once by name before stepping, and this name
                    // order must match the ChannelEntity constructor order below: columns[0] is id
                    // and columns[15] is is_favorite, so inserting a name shifts every later index
                    // and misassigns fields.
                    val columns = (arrayOf("id", "num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id", "added", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration", "category_id", "category_ids", "thumbnail", "is_favorite")).map { name -> StatementUtil.getColumnIndex(statement, name) }
                    val results = mutableListOf<ChannelEntity>()
                    // Each step advances to the next row until it returns false; every row becomes
                    // one ChannelEntity appended in the order the rows arrive.
                    while (statement.step()) {
                        // A NULL id makes checkNotNull throw IllegalStateException, which ends the
                        // loop and propagates out after use closes the statement. Every other
                        // column except is_favorite maps SQL NULL to a Kotlin null; is_favorite is
                        // read as a number and any nonzero value, such as 1, becomes true.
                        results += ChannelEntity(
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[0]) }?.getText(columns[0]),
                            ),
                            statement.takeUnless { it.isNull(columns[1]) }?.getLong(columns[1])?.toInt(),
                            statement.takeUnless { it.isNull(columns[2]) }?.getText(columns[2]),
                            statement.takeUnless { it.isNull(columns[3]) }?.getText(columns[3]),
                            statement.takeUnless { it.isNull(columns[4]) }?.getLong(columns[4])?.toInt(),
                            statement.takeUnless { it.isNull(columns[5]) }?.getText(columns[5]),
                            statement.takeUnless { it.isNull(columns[6]) }?.getText(columns[6]),
                            statement.takeUnless { it.isNull(columns[7]) }?.getText(columns[7]),
                            statement.takeUnless { it.isNull(columns[8]) }?.getText(columns[8]),
                            statement.takeUnless { it.isNull(columns[9]) }?.getLong(columns[9])?.toInt(),
                            statement.takeUnless { it.isNull(columns[10]) }?.getText(columns[10]),
                            statement.takeUnless { it.isNull(columns[11]) }?.getLong(columns[11])?.toInt(),
                            statement.takeUnless { it.isNull(columns[12]) }?.getText(columns[12]),
                            statement.takeUnless { it.isNull(columns[13]) }?.getText(columns[13]),
                            statement.takeUnless { it.isNull(columns[14]) }?.getText(columns[14]),
                            statement.getLong(columns[15]).toInt() != 0
                        )
                    }
                    // The list is the value of the use block and so of this branch.
                    results
                }
            // argument is used as the LIKE pattern exactly as given, with no wildcards added here,
            // so a caller wanting a partial match must include % itself; for example "News%"
            // matches names starting with News.
            4 -> (db as DbConnection).prepare("SELECT * FROM channels WHERE name LIKE ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // Same column names and order as the category listing, which the constructor
                    // call below depends on.
                    val columns = (arrayOf("id", "num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id", "added", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration", "category_id", "category_ids", "thumbnail", "is_favorite")).map { name -> StatementUtil.getColumnIndex(statement, name) }
                    val results = mutableListOf<ChannelEntity>()
                    // Rows are read the same way as in the category listing, one ChannelEntity per
                    // row.
                    while (statement.step()) {
                        results += ChannelEntity(
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[0]) }?.getText(columns[0]),
                            ),
                            statement.takeUnless { it.isNull(columns[1]) }?.getLong(columns[1])?.toInt(),
                            statement.takeUnless { it.isNull(columns[2]) }?.getText(columns[2]),
                            statement.takeUnless { it.isNull(columns[3]) }?.getText(columns[3]),
                            statement.takeUnless { it.isNull(columns[4]) }?.getLong(columns[4])?.toInt(),
                            statement.takeUnless { it.isNull(columns[5]) }?.getText(columns[5]),
                            statement.takeUnless { it.isNull(columns[6]) }?.getText(columns[6]),
                            statement.takeUnless { it.isNull(columns[7]) }?.getText(columns[7]),
                            statement.takeUnless { it.isNull(columns[8]) }?.getText(columns[8]),
                            statement.takeUnless { it.isNull(columns[9]) }?.getLong(columns[9])?.toInt(),
                            statement.takeUnless { it.isNull(columns[10]) }?.getText(columns[10]),
                            statement.takeUnless { it.isNull(columns[11]) }?.getLong(columns[11])?.toInt(),
                            statement.takeUnless { it.isNull(columns[12]) }?.getText(columns[12]),
                            statement.takeUnless { it.isNull(columns[13]) }?.getText(columns[13]),
                            statement.takeUnless { it.isNull(columns[14]) }?.getText(columns[14]),
                            statement.getLong(columns[15]).toInt() != 0
                        )
                    }
                    results
                }
            // Looks up one channel by id; LIMIT 1 stops after the first match even if ids repeat.
            5 -> (db as DbConnection).prepare("SELECT * FROM channels WHERE id = ? LIMIT 1")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // Resolved before the first step, in the same order used by the other channel
                    // queries.
                    val columns = (arrayOf("id", "num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id", "added", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration", "category_id", "category_ids", "thumbnail", "is_favorite")).map { name -> StatementUtil.getColumnIndex(statement, name) }
                    // When step returns false there is no row, takeIf yields null and the branch
                    // returns null rather than throwing.
                    statement.takeIf { it.step() }?.let {
                        // Built from the current row only; is_favorite nonzero becomes true, as in
                        // the listings.
                        ChannelEntity(
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[0]) }?.getText(columns[0]),
                            ),
                            statement.takeUnless { it.isNull(columns[1]) }?.getLong(columns[1])?.toInt(),
                            statement.takeUnless { it.isNull(columns[2]) }?.getText(columns[2]),
                            statement.takeUnless { it.isNull(columns[3]) }?.getText(columns[3]),
                            statement.takeUnless { it.isNull(columns[4]) }?.getLong(columns[4])?.toInt(),
                            statement.takeUnless { it.isNull(columns[5]) }?.getText(columns[5]),
                            statement.takeUnless { it.isNull(columns[6]) }?.getText(columns[6]),
                            statement.takeUnless { it.isNull(columns[7]) }?.getText(columns[7]),
                            statement.takeUnless { it.isNull(columns[8]) }?.getText(columns[8]),
                            statement.takeUnless { it.isNull(columns[9]) }?.getLong(columns[9])?.toInt(),
                            statement.takeUnless { it.isNull(columns[10]) }?.getText(columns[10]),
                            statement.takeUnless { it.isNull(columns[11]) }?.getLong(columns[11])?.toInt(),
                            statement.takeUnless { it.isNull(columns[12]) }?.getText(columns[12]),
                            statement.takeUnless { it.isNull(columns[13]) }?.getText(columns[13]),
                            statement.takeUnless { it.isNull(columns[14]) }?.getText(columns[14]),
                            statement.getLong(columns[15]).toInt() != 0
                        )
                    }
                }
            // Returns the EPG entries whose ChannelName equals argument, ordered by startTime
            // ascending so the earliest entry comes first.
            6 -> run {
                // The cast also smart-casts db to DbConnection for the rest of this block.
                db as DbConnection
                // Closed by the finally below rather than by use, so it is released even when a
                // row fails checkNotNull.
                val cursor = db.prepare("SELECT * FROM epg WHERE ChannelName = ? ORDER BY startTime ASC")
                try {
                    // Binds argument as text directly, without the null branch the other modes
                    // use.
                    cursor.bindText(1, argument)
                    // The six positions are looked up before the first step and reused for every
                    // row.
                    val index0 = StatementUtil.getColumnIndex(cursor, "id")
                    val index1 = StatementUtil.getColumnIndex(cursor, "ChannelName")
                    val index2 = StatementUtil.getColumnIndex(cursor, "programTitle")
                    val index3 = StatementUtil.getColumnIndex(cursor, "startTime")
                    val index4 = StatementUtil.getColumnIndex(cursor, "endTime")
                    val index5 = StatementUtil.getColumnIndex(cursor, "description")
                    val list = ArrayList<EpgEntity>()
                    while (cursor.step()) {
                        // id, startTime and endTime are read as numbers without a null check,
                        // while ChannelName and programTitle must be non-null or checkNotNull
                        // throws IllegalStateException; description is the one column mapped to
                        // null when empty in the row.
                        val item = EpgEntity(
                            cursor.getLong(index0).toInt(),
                            checkNotNull(
                                if (cursor.isNull(index1)) null else cursor.getText(index1),
                            ),
                            checkNotNull(
                                if (cursor.isNull(index2)) null else cursor.getText(index2),
                            ),
                            cursor.getLong(index3),
                            cursor.getLong(index4),
                            if (cursor.isNull(index5)) null else cursor.getText(index5)
                        )
                        list.add(item)
                    }
                    // An empty list when the channel has no entries.
                    list
                } finally {
                    // Runs on success and on any exception alike, releasing the statement.
                    cursor.close()
                }
            }
            // Searches movies by name with argument taken as a raw LIKE pattern, as in the channel
            // name search.
            7 -> run {
                db as DbConnection
                val sql = "SELECT * FROM movies WHERE name LIKE ?"
                val cursor = db.prepare(sql)
                try {
                    // argument fills position 1, the only placeholder in the query.
                    if (argument == null) {
                        cursor.bindNull(1)
                    } else {
                        cursor.bindText(1, argument)
                    }

                    // Positions for the fourteen movie columns, in the MovieEntity constructor
                    // order used below.
                    val index0 = StatementUtil.getColumnIndex(cursor, "id")
                    val index1 = StatementUtil.getColumnIndex(cursor, "num")
                    val index2 = StatementUtil.getColumnIndex(cursor, "name")
                    val index3 = StatementUtil.getColumnIndex(cursor, "stream_id")
                    val index4 = StatementUtil.getColumnIndex(cursor, "stream_type")
                    val index5 = StatementUtil.getColumnIndex(cursor, "stream_icon")
                    val index6 = StatementUtil.getColumnIndex(cursor, "rating")
                    val index7 = StatementUtil.getColumnIndex(cursor, "rating_5based")
                    val index8 = StatementUtil.getColumnIndex(cursor, "added")
                    val index9 = StatementUtil.getColumnIndex(cursor, "category_id")
                    val index10 = StatementUtil.getColumnIndex(cursor, "container_extension")
                    val index11 = StatementUtil.getColumnIndex(cursor, "custom_sid")
                    val index12 = StatementUtil.getColumnIndex(cursor, "direct_source")
                    val index13 = StatementUtil.getColumnIndex(cursor, "is_favorite")
                    val result = ArrayList<MovieEntity>()

                    // Each row becomes a MovieEntity; id must be non-null, stream_id is read as a
                    // number without a null check, rating is read as text and rating_5based as a
                    // Double, and is_favorite nonzero becomes true.
                    while (cursor.step()) {
                        val entity = MovieEntity(
                            checkNotNull(
                                if (cursor.isNull(index0)) null else cursor.getText(index0),
                            ),
                            if (cursor.isNull(index1)) null else cursor.getLong(index1).toInt(),
                            if (cursor.isNull(index2)) null else cursor.getText(index2),
                            cursor.getLong(index3).toInt(),
                            if (cursor.isNull(index4)) null else cursor.getText(index4),
                            if (cursor.isNull(index5)) null else cursor.getText(index5),
                            if (cursor.isNull(index6)) null else cursor.getText(index6),
                            if (cursor.isNull(index7)) null else cursor.getDouble(index7),
                            if (cursor.isNull(index8)) null else cursor.getText(index8),
                            if (cursor.isNull(index9)) null else cursor.getText(index9),
                            if (cursor.isNull(index10)) null else cursor.getText(index10),
                            if (cursor.isNull(index11)) null else cursor.getText(index11),
                            if (cursor.isNull(index12)) null else cursor.getText(index12),
                            if (cursor.getLong(index13).toInt() != 0) true else false
                        )
                        result.add(entity)
                    }

                    // Returned from the try, after which finally closes the statement.
                    result
                } finally {
                    cursor.close()
                }
            }
            // Deletes the movie whose id equals argument and returns the same marker as the
            // channel delete.
            8 -> (db as DbConnection).prepare("DELETE FROM movies WHERE id = ?").use { statement ->
                if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                statement.step()
                EmptyResult.INSTANCE
            }
            // Counts movies in the category; a false step yields 0 as in the channel count.
            9 -> (db as DbConnection).prepare("SELECT COUNT(*) FROM movies WHERE category_id = ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    statement.takeIf { it.step() }?.getLong(
                        0
                    )?.toInt() ?: 0
                }
            // Case-insensitive substring search: both name and argument are lowered and argument
            // is wrapped in %, so argument "Man" matches the name "Batman Begins" as "batman
            // begins" LIKE '%man%'. Any % or _ inside argument still acts as a LIKE wildcard, and
            // LIMIT 1 keeps only the first matching row.
            10 -> (db as DbConnection).prepare("SELECT * FROM movies WHERE LOWER(name) LIKE '%' || LOWER(?) || '%' LIMIT 1")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // Index order must match the MovieEntity parameters; columns[3] is stream_id,
                    // read without a null check, and columns[13] is is_favorite.
                    val columns = (arrayOf("id", "num", "name", "stream_id", "stream_type", "stream_icon", "rating", "rating_5based", "added", "category_id", "container_extension", "custom_sid", "direct_source", "is_favorite")).map { name -> StatementUtil.getColumnIndex(statement, name) }
                    // No match gives null instead of an entity.
                    statement.takeIf { it.step() }?.let {
                        MovieEntity(
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[0]) }?.getText(columns[0]),
                            ),
                            statement.takeUnless { it.isNull(columns[1]) }?.getLong(columns[1])?.toInt(),
                            statement.takeUnless { it.isNull(columns[2]) }?.getText(columns[2]),
                            statement.getLong(columns[3]).toInt(),
                            statement.takeUnless { it.isNull(columns[4]) }?.getText(columns[4]),
                            statement.takeUnless { it.isNull(columns[5]) }?.getText(columns[5]),
                            statement.takeUnless { it.isNull(columns[6]) }?.getText(columns[6]),
                            statement.takeUnless { it.isNull(columns[7]) }?.getDouble(columns[7]),
                            statement.takeUnless { it.isNull(columns[8]) }?.getText(columns[8]),
                            statement.takeUnless { it.isNull(columns[9]) }?.getText(columns[9]),
                            statement.takeUnless { it.isNull(columns[10]) }?.getText(columns[10]),
                            statement.takeUnless { it.isNull(columns[11]) }?.getText(columns[11]),
                            statement.takeUnless { it.isNull(columns[12]) }?.getText(columns[12]),
                            statement.getLong(columns[13]).toInt() != 0
                        )
                    }
                }
            // Lists every movie whose category_id equals argument; no match gives an empty list.
            11 -> run {
                db as DbConnection
                val sql = "SELECT * FROM movies WHERE category_id = ?"
                val cursor = db.prepare(sql)
                // The try starts right after prepare, so a failure in binding, index lookup or row
                // reading still reaches the finally.
                try {
                    if (argument == null) cursor.bindNull(1) else cursor.bindText(1, argument)
                    // Same fourteen columns and order as the movie name search.
                    val index0 = StatementUtil.getColumnIndex(cursor, "id")
                    val index1 = StatementUtil.getColumnIndex(cursor, "num")
                    val index2 = StatementUtil.getColumnIndex(cursor, "name")
                    val index3 = StatementUtil.getColumnIndex(cursor, "stream_id")
                    val index4 = StatementUtil.getColumnIndex(cursor, "stream_type")
                    val index5 = StatementUtil.getColumnIndex(cursor, "stream_icon")
                    val index6 = StatementUtil.getColumnIndex(cursor, "rating")
                    val index7 = StatementUtil.getColumnIndex(cursor, "rating_5based")
                    val index8 = StatementUtil.getColumnIndex(cursor, "added")
                    val index9 = StatementUtil.getColumnIndex(cursor, "category_id")
                    val index10 = StatementUtil.getColumnIndex(cursor, "container_extension")
                    val index11 = StatementUtil.getColumnIndex(cursor, "custom_sid")
                    val index12 = StatementUtil.getColumnIndex(cursor, "direct_source")
                    val index13 = StatementUtil.getColumnIndex(cursor, "is_favorite")
                    val list = ArrayList<MovieEntity>()

                    // Rows are converted exactly as in the movie name search.
                    while (cursor.step()) {
                        val item = MovieEntity(
                            checkNotNull(
                                if (cursor.isNull(index0)) null else cursor.getText(index0),
                            ),
                            if (cursor.isNull(index1)) null else cursor.getLong(index1).toInt(),
                            if (cursor.isNull(index2)) null else cursor.getText(index2),
                            cursor.getLong(index3).toInt(),
                            if (cursor.isNull(index4)) null else cursor.getText(index4),
                            if (cursor.isNull(index5)) null else cursor.getText(index5),
                            if (cursor.isNull(index6)) null else cursor.getText(index6),
                            if (cursor.isNull(index7)) null else cursor.getDouble(index7),
                            if (cursor.isNull(index8)) null else cursor.getText(index8),
                            if (cursor.isNull(index9)) null else cursor.getText(index9),
                            if (cursor.isNull(index10)) null else cursor.getText(index10),
                            if (cursor.isNull(index11)) null else cursor.getText(index11),
                            if (cursor.isNull(index12)) null else cursor.getText(index12),
                            if (cursor.getLong(index13).toInt() != 0) true else false
                        )
                        list.add(item)
                    }

                    list
                } finally {
                    cursor.close()
                }
            }
            // Lists series in the category; unquoted SQL identifiers ignore case, so category_Id
            // names the same column as category_id read below.
            12 -> run {
                db as DbConnection
                val sql = "SELECT * FROM series WHERE category_Id = ?"
                val cursor = db.prepare(sql)
                try {
                    if (argument == null) {
                        cursor.bindNull(1)
                    } else {
                        cursor.bindText(1, argument)
                    }

                    // Twenty-seven positions, index0 to index26, in SeriesEntity constructor
                    // order.
                    val index0 = StatementUtil.getColumnIndex(cursor, "id")
                    val index1 = StatementUtil.getColumnIndex(cursor, "num")
                    val index2 = StatementUtil.getColumnIndex(cursor, "name")
                    val index3 = StatementUtil.getColumnIndex(cursor, "series_id")
                    val index4 = StatementUtil.getColumnIndex(cursor, "title")
                    val index5 = StatementUtil.getColumnIndex(cursor, "cover")
                    val index6 = StatementUtil.getColumnIndex(cursor, "backdrop_path")
                    val index7 = StatementUtil.getColumnIndex(cursor, "year")
                    val index8 = StatementUtil.getColumnIndex(cursor, "stream_type")
                    val index9 = StatementUtil.getColumnIndex(cursor, "stream_id")
                    val index10 = StatementUtil.getColumnIndex(cursor, "stream_icon")
                    val index11 = StatementUtil.getColumnIndex(cursor, "rating")
                    val index12 = StatementUtil.getColumnIndex(cursor, "rating_5based")
                    val index13 = StatementUtil.getColumnIndex(cursor, "added")
                    val index14 = StatementUtil.getColumnIndex(cursor, "plot")
                    val index15 = StatementUtil.getColumnIndex(cursor, "cast")
                    val index16 = StatementUtil.getColumnIndex(cursor, "director")
                    val index17 = StatementUtil.getColumnIndex(cursor, "genre")
                    val index18 = StatementUtil.getColumnIndex(cursor, "release_date")
                    val index19 = StatementUtil.getColumnIndex(cursor, "youtube_trailer")
                    val index20 = StatementUtil.getColumnIndex(cursor, "episode_run_time")
                    val index21 = StatementUtil.getColumnIndex(cursor, "category_id")
                    val index22 = StatementUtil.getColumnIndex(cursor, "category_ids")
                    val index23 = StatementUtil.getColumnIndex(cursor, "container_extension")
                    val index24 = StatementUtil.getColumnIndex(cursor, "custom_sid")
                    val index25 = StatementUtil.getColumnIndex(cursor, "direct_source")
                    val index26 = StatementUtil.getColumnIndex(cursor, "is_favorite")
                    val list = ArrayList<SeriesEntity>()

                    while (cursor.step()) {
                        // Besides id, backdrop_path also goes through checkNotNull, so one series
                        // row with a NULL backdrop_path throws IllegalStateException and no list
                        // is returned. Unlike movies, rating here is read as a number narrowed to
                        // Int, while rating_5based stays a Double.
                        val item = SeriesEntity(
                            checkNotNull(
                                if (cursor.isNull(index0)) null else cursor.getText(index0),
                            ),
                            if (cursor.isNull(index1)) null else cursor.getLong(index1).toInt(),
                            if (cursor.isNull(index2)) null else cursor.getText(index2),
                            if (cursor.isNull(index3)) null else cursor.getText(index3),
                            if (cursor.isNull(index4)) null else cursor.getText(index4),
                            if (cursor.isNull(index5)) null else cursor.getText(index5),
                            checkNotNull(
                                if (cursor.isNull(index6)) null else cursor.getText(index6),
                            ),
                            if (cursor.isNull(index7)) null else cursor.getText(index7),
                            if (cursor.isNull(index8)) null else cursor.getText(index8),
                            if (cursor.isNull(index9)) null else cursor.getLong(index9).toInt(),
                            if (cursor.isNull(index10)) null else cursor.getText(index10),
                            if (cursor.isNull(index11)) null else cursor.getLong(index11).toInt(),
                            if (cursor.isNull(index12)) null else cursor.getDouble(index12),
                            if (cursor.isNull(index13)) null else cursor.getText(index13),
                            if (cursor.isNull(index14)) null else cursor.getText(index14),
                            if (cursor.isNull(index15)) null else cursor.getText(index15),
                            if (cursor.isNull(index16)) null else cursor.getText(index16),
                            if (cursor.isNull(index17)) null else cursor.getText(index17),
                            if (cursor.isNull(index18)) null else cursor.getText(index18),
                            if (cursor.isNull(index19)) null else cursor.getText(index19),
                            if (cursor.isNull(index20)) null else cursor.getText(index20),
                            if (cursor.isNull(index21)) null else cursor.getText(index21),
                            if (cursor.isNull(index22)) null else cursor.getText(index22),
                            if (cursor.isNull(index23)) null else cursor.getText(index23),
                            if (cursor.isNull(index24)) null else cursor.getText(index24),
                            if (cursor.isNull(index25)) null else cursor.getText(index25),
                            if (cursor.getLong(index26).toInt() != 0) true else false
                        )
                        list.add(item)
                    }

                    // Empty when the category has no series.
                    list
                } finally {
                    cursor.close()
                }
            }
            // Series name search with argument as a raw LIKE pattern, like the channel and movie
            // name searches.
            13 -> run {
                db as DbConnection
                val sql = "SELECT * FROM series WHERE name LIKE ?"
                val cursor = db.prepare(sql)
                try {
                    if (argument == null) {
                        cursor.bindNull(1)
                    } else {
                        cursor.bindText(1, argument)
                    }
                    // Same column names and order as the series category listing.
                    val index0 = StatementUtil.getColumnIndex(cursor, "id")
                    val index1 = StatementUtil.getColumnIndex(cursor, "num")
                    val index2 = StatementUtil.getColumnIndex(cursor, "name")
                    val index3 = StatementUtil.getColumnIndex(cursor, "series_id")
                    val index4 = StatementUtil.getColumnIndex(cursor, "title")
                    val index5 = StatementUtil.getColumnIndex(cursor, "cover")
                    val index6 = StatementUtil.getColumnIndex(cursor, "backdrop_path")
                    val index7 = StatementUtil.getColumnIndex(cursor, "year")
                    val index8 = StatementUtil.getColumnIndex(cursor, "stream_type")
                    val index9 = StatementUtil.getColumnIndex(cursor, "stream_id")
                    val index10 = StatementUtil.getColumnIndex(cursor, "stream_icon")
                    val index11 = StatementUtil.getColumnIndex(cursor, "rating")
                    val index12 = StatementUtil.getColumnIndex(cursor, "rating_5based")
                    val index13 = StatementUtil.getColumnIndex(cursor, "added")
                    val index14 = StatementUtil.getColumnIndex(cursor, "plot")
                    val index15 = StatementUtil.getColumnIndex(cursor, "cast")
                    val index16 = StatementUtil.getColumnIndex(cursor, "director")
                    val index17 = StatementUtil.getColumnIndex(cursor, "genre")
                    val index18 = StatementUtil.getColumnIndex(cursor, "release_date")
                    val index19 = StatementUtil.getColumnIndex(cursor, "youtube_trailer")
                    val index20 = StatementUtil.getColumnIndex(cursor, "episode_run_time")
                    val index21 = StatementUtil.getColumnIndex(cursor, "category_id")
                    val index22 = StatementUtil.getColumnIndex(cursor, "category_ids")
                    val index23 = StatementUtil.getColumnIndex(cursor, "container_extension")
                    val index24 = StatementUtil.getColumnIndex(cursor, "custom_sid")
                    val index25 = StatementUtil.getColumnIndex(cursor, "direct_source")
                    val index26 = StatementUtil.getColumnIndex(cursor, "is_favorite")
                    val result = ArrayList<SeriesEntity>()

                    // Each row is converted as in the category listing, including the non-null
                    // rule for backdrop_path.
                    while (cursor.step()) {
                        val item = SeriesEntity(
                            checkNotNull(
                                if (cursor.isNull(index0)) null else cursor.getText(index0),
                            ),
                            if (cursor.isNull(index1)) null else cursor.getLong(index1).toInt(),
                            if (cursor.isNull(index2)) null else cursor.getText(index2),
                            if (cursor.isNull(index3)) null else cursor.getText(index3),
                            if (cursor.isNull(index4)) null else cursor.getText(index4),
                            if (cursor.isNull(index5)) null else cursor.getText(index5),
                            checkNotNull(
                                if (cursor.isNull(index6)) null else cursor.getText(index6),
                            ),
                            if (cursor.isNull(index7)) null else cursor.getText(index7),
                            if (cursor.isNull(index8)) null else cursor.getText(index8),
                            if (cursor.isNull(index9)) null else cursor.getLong(index9).toInt(),
                            if (cursor.isNull(index10)) null else cursor.getText(index10),
                            if (cursor.isNull(index11)) null else cursor.getLong(index11).toInt(),
                            if (cursor.isNull(index12)) null else cursor.getDouble(index12),
                            if (cursor.isNull(index13)) null else cursor.getText(index13),
                            if (cursor.isNull(index14)) null else cursor.getText(index14),
                            if (cursor.isNull(index15)) null else cursor.getText(index15),
                            if (cursor.isNull(index16)) null else cursor.getText(index16),
                            if (cursor.isNull(index17)) null else cursor.getText(index17),
                            if (cursor.isNull(index18)) null else cursor.getText(index18),
                            if (cursor.isNull(index19)) null else cursor.getText(index19),
                            if (cursor.isNull(index20)) null else cursor.getText(index20),
                            if (cursor.isNull(index21)) null else cursor.getText(index21),
                            if (cursor.isNull(index22)) null else cursor.getText(index22),
                            if (cursor.isNull(index23)) null else cursor.getText(index23),
                            if (cursor.isNull(index24)) null else cursor.getText(index24),
                            if (cursor.isNull(index25)) null else cursor.getText(index25),
                            if (cursor.getLong(index26).toInt() != 0) true else false
                        )
                        result.add(item)
                    }

                    result
                } finally {
                    cursor.close()
                }
            }
            // Deletes the series whose id equals argument and returns the same marker as the other
            // deletes.
            14 -> (db as DbConnection).prepare("DELETE FROM series WHERE id = ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    statement.step()
                    EmptyResult.INSTANCE
                }
            // Counts series in the category; a false step yields 0.
            15 -> (db as DbConnection).prepare("SELECT COUNT(*) FROM series WHERE category_id = ?")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    statement.takeIf { it.step() }?.getLong(
                        0
                    )?.toInt() ?: 0
                }
            else -> (db as DbConnection).prepare("SELECT * FROM series WHERE LOWER(name) LIKE '%' || LOWER(?) || '%' LIMIT 1")
                .use { statement ->
                    if (argument == null) statement.bindNull(1) else statement.bindText(1, argument)
                    // This else branch serves any mode not listed above and returns the first
                    // series whose lowered name contains the lowered argument, or null. The name
                    // array holds twenty-seven entries matching the SeriesEntity parameters, with
                    // columns[6] being backdrop_path and columns[26] is_favorite.
                    val columns = (arrayOf("id", "num", "name", "series_id", "title", "cover", "backdrop_path", "year", "stream_type", "stream_id", "stream_icon", "rating", "rating_5based", "added", "plot", "cast", "director", "genre", "release_date", "youtube_trailer", "episode_run_time", "category_id", "category_ids", "container_extension", "custom_sid", "direct_source", "is_favorite")).map { name -> StatementUtil.getColumnIndex(statement, name) }
                    // Without a row the result is null; with one, id and backdrop_path must both
                    // be non-null or checkNotNull throws IllegalStateException.
                    statement.takeIf { it.step() }?.let {
                        SeriesEntity(
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[0]) }?.getText(columns[0]),
                            ),
                            statement.takeUnless { it.isNull(columns[1]) }?.getLong(columns[1])?.toInt(),
                            statement.takeUnless { it.isNull(columns[2]) }?.getText(columns[2]),
                            statement.takeUnless { it.isNull(columns[3]) }?.getText(columns[3]),
                            statement.takeUnless { it.isNull(columns[4]) }?.getText(columns[4]),
                            statement.takeUnless { it.isNull(columns[5]) }?.getText(columns[5]),
                            checkNotNull(
                                statement.takeUnless { it.isNull(columns[6]) }?.getText(columns[6]),
                            ),
                            statement.takeUnless { it.isNull(columns[7]) }?.getText(columns[7]),
                            statement.takeUnless { it.isNull(columns[8]) }?.getText(columns[8]),
                            statement.takeUnless { it.isNull(columns[9]) }?.getLong(columns[9])?.toInt(),
                            statement.takeUnless { it.isNull(columns[10]) }?.getText(columns[10]),
                            statement.takeUnless { it.isNull(columns[11]) }?.getLong(columns[11])?.toInt(),
                            statement.takeUnless { it.isNull(columns[12]) }?.getDouble(columns[12]),
                            statement.takeUnless { it.isNull(columns[13]) }?.getText(columns[13]),
                            statement.takeUnless { it.isNull(columns[14]) }?.getText(columns[14]),
                            statement.takeUnless { it.isNull(columns[15]) }?.getText(columns[15]),
                            statement.takeUnless { it.isNull(columns[16]) }?.getText(columns[16]),
                            statement.takeUnless { it.isNull(columns[17]) }?.getText(columns[17]),
                            statement.takeUnless { it.isNull(columns[18]) }?.getText(columns[18]),
                            statement.takeUnless { it.isNull(columns[19]) }?.getText(columns[19]),
                            statement.takeUnless { it.isNull(columns[20]) }?.getText(columns[20]),
                            statement.takeUnless { it.isNull(columns[21]) }?.getText(columns[21]),
                            statement.takeUnless { it.isNull(columns[22]) }?.getText(columns[22]),
                            statement.takeUnless { it.isNull(columns[23]) }?.getText(columns[23]),
                            statement.takeUnless { it.isNull(columns[24]) }?.getText(columns[24]),
                            statement.takeUnless { it.isNull(columns[25]) }?.getText(columns[25]),
                            statement.getLong(columns[26]).toInt() != 0
                        )
                    }
                }
        }
    }
}
