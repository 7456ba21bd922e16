/*
 * Reads at most one catalogue row from a SQLite connection and turns it into a MovieEntity or
 * SeriesEntity, or returns null when nothing matches. An instance holds two values fixed at
 * construction, the lookup key and a selector. invoke can then run against whatever connection it
 * is handed, so one object can serve repeated reads. All four branches follow the same sequence:
 * prepare the statement, bind the key, and resolve every column position by name. They then step
 * once and copy each column into a local, guarding most columns with a NULL check. Finally they
 * build the entity and close the statement in a finally block before returning.
 */
package com.gs.player.room;

import dbutil.CursorColumns;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Loads a single movie or series row. {@code queryKind} picks the query:
 * 0 = movie by num, 1 = movie by stream_id, 2 = series by series_id, otherwise series by num.
 */
public final class ItemLookupQuery implements Function1<Object, Object> {
    /**
     * Selector read only by the switch in invoke. Values 0, 1 and 2 each pick their own branch,
     * and every other int, including negatives, falls to the series-by-num default.
     */
    public final int queryKind;
    /**
     * Lookup value bound as the single parameter of whichever query runs. As an int it is widened
     * to long by bindLong, so 42 binds as 42L with no loss, and its meaning (num, stream_id or
     * series_id) depends entirely on queryKind.
     */
    public final int key;

    /**
     * Takes the key first and the selector second, the reverse of the field order above, so
     * swapped arguments silently run a different query. For example, new ItemLookupQuery(7, 2)
     * looks up the series whose series_id is 7, while new ItemLookupQuery(2, 7) falls to the
     * default branch and looks up the series whose num is 2.
     */
    public ItemLookupQuery(int key, int queryKind) {
        this.queryKind = queryKind;
        this.key = key;
    }

    /**
     * Runs the selected query on the given connection and returns the mapped entity as a plain
     * Object. Callers must know from queryKind whether to cast to MovieEntity (kinds 0 and 1) or
     * SeriesEntity (every other kind). A null return means no row matched. The argument is cast to
     * SQLiteConnection inside each branch, so passing anything else throws ClassCastException
     * before any statement is prepared.
     */
    @Override
    public final Object invoke(Object conn) {
        // Every case block ends in its own return and the default branch covers all remaining
        // values, so no break is needed and the method returns on every path.
        switch (queryKind) {
            case 0: {
                // LIMIT 1 bounds the read to one row. If several movies share a num, which one
                // comes back is left to SQLite, because no ORDER BY is given.
                final String _sql = "SELECT * FROM movies WHERE num = ? LIMIT 1";
                // The cast runs before prepare, so a wrong argument type throws while no statement
                // is open.
                final SQLiteConnection _connection = (SQLiteConnection) conn;
                // prepare sits outside the try, so if it throws there is no statement yet and the
                // finally below is never reached. Once it returns, any later failure still closes
                // _stmt.
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                final MovieEntity _result;
                try {
                    // SQLite parameter positions are 1-based, so index 1 targets the only ? in the
                    // query.
                    _stmt.bindLong(1, key);
                    // Positions are resolved by column name rather than assumed from SELECT *, so
                    // the mapping does not depend on the order the table declares its columns. All
                    // fourteen lookups happen before step, since they only need the prepared
                    // statement and not a row.
                    final int _columnIndexOfId = CursorColumns.getColumnIndex(_stmt, "id");
                    final int _columnIndexOfNum = CursorColumns.getColumnIndex(_stmt, "num");
                    final int _columnIndexOfName = CursorColumns.getColumnIndex(_stmt, "name");
                    final int _columnIndexOfStreamId = CursorColumns.getColumnIndex(_stmt, "stream_id");
                    final int _columnIndexOfStreamType = CursorColumns.getColumnIndex(_stmt, "stream_type");
                    final int _columnIndexOfStreamIcon = CursorColumns.getColumnIndex(_stmt, "stream_icon");
                    final int _columnIndexOfRating = CursorColumns.getColumnIndex(_stmt, "rating");
                    final int _columnIndexOfRating5based = CursorColumns.getColumnIndex(_stmt, "rating_5based");
                    final int _columnIndexOfAdded = CursorColumns.getColumnIndex(_stmt, "added");
                    final int _columnIndexOfCategoryId = CursorColumns.getColumnIndex(_stmt, "category_id");
                    final int _columnIndexOfContainerExtension = CursorColumns.getColumnIndex(_stmt, "container_extension");
                    final int _columnIndexOfCustomSid = CursorColumns.getColumnIndex(_stmt, "custom_sid");
                    final int _columnIndexOfDirectSource = CursorColumns.getColumnIndex(_stmt, "direct_source");
                    final int _columnIndexOfIsFavorite = CursorColumns.getColumnIndex(_stmt, "is_favorite");
                    // step returns true only when a row was produced. With LIMIT 1 a single call
                    // is enough, and false leads to the null result in the else branch.
                    if (_stmt.step()) {
                        final String _tmpId;
                        // Each guarded column is tested with isNull before reading, so a SQL NULL
                        // becomes a Java null instead of being read through getText.
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId);
                        }
                        // num is boxed as Integer so a row with no number yields null rather than
                        // a primitive default.
                        final Integer _tmpNum;
                        if (_stmt.isNull(_columnIndexOfNum)) {
                            _tmpNum = null;
                        } else {
                            // The stored 64-bit integer is narrowed to int and boxed. Values
                            // outside the int range keep only their low 32 bits, so a stored
                            // 4294967297 would come back as 1.
                            _tmpNum = (int) _stmt.getLong(_columnIndexOfNum);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final int _tmpStreamId;
                        // Unlike its neighbours, stream_id is read straight into a primitive int
                        // with no isNull branch, so this local always holds an int and never null.
                        _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        final String _tmpStreamType;
                        if (_stmt.isNull(_columnIndexOfStreamType)) {
                            _tmpStreamType = null;
                        } else {
                            _tmpStreamType = _stmt.getText(_columnIndexOfStreamType);
                        }
                        final String _tmpStreamIcon;
                        if (_stmt.isNull(_columnIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = _stmt.getText(_columnIndexOfStreamIcon);
                        }
                        // In the movies table rating is read as text, whereas both series branches
                        // read a column of the same name as an integer, so the two entity types
                        // carry it with different Java types.
                        final String _tmpRating;
                        if (_stmt.isNull(_columnIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _stmt.getText(_columnIndexOfRating);
                        }
                        // rating_5based is read with getDouble and boxed, keeping any fractional
                        // part: a stored 3.5 stays 3.5 instead of being truncated.
                        final Double _tmpRating5based;
                        if (_stmt.isNull(_columnIndexOfRating5based)) {
                            _tmpRating5based = null;
                        } else {
                            _tmpRating5based = _stmt.getDouble(_columnIndexOfRating5based);
                        }
                        // added is kept as the raw stored text; no date parsing or validation
                        // happens during the read.
                        final String _tmpAdded;
                        if (_stmt.isNull(_columnIndexOfAdded)) {
                            _tmpAdded = null;
                        } else {
                            _tmpAdded = _stmt.getText(_columnIndexOfAdded);
                        }
                        final String _tmpCategoryId;
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                        }
                        final String _tmpContainerExtension;
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null;
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension);
                        }
                        final String _tmpCustomSid;
                        if (_stmt.isNull(_columnIndexOfCustomSid)) {
                            _tmpCustomSid = null;
                        } else {
                            _tmpCustomSid = _stmt.getText(_columnIndexOfCustomSid);
                        }
                        final String _tmpDirectSource;
                        if (_stmt.isNull(_columnIndexOfDirectSource)) {
                            _tmpDirectSource = null;
                        } else {
                            _tmpDirectSource = _stmt.getText(_columnIndexOfDirectSource);
                        }
                        // SQLite has no separate boolean storage class, so the flag is first read
                        // as a long, narrowed into _tmp, and then compared with zero.
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        // is_favorite has no NULL check, unlike most other columns in this branch.
                        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        // Any non-zero value counts as set: 1 and 2 both give true, and only 0
                        // gives false.
                        _tmpIsFavorite = _tmp != 0;
                        // Arguments are passed positionally in the order the locals were built.
                        // Adding, removing or reordering a column means updating this call to
                        // match the MovieEntity constructor, and case 1 repeats the same call.
                        _result = new MovieEntity(_tmpId,_tmpNum,_tmpName,_tmpStreamId,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpRating5based,_tmpAdded,_tmpCategoryId,_tmpContainerExtension,_tmpCustomSid,_tmpDirectSource,_tmpIsFavorite);
                    } else {
                        // No movie has the bound num, so the method returns null rather than
                        // throwing, and callers must handle that case.
                        _result = null;
                    }
                } finally {
                    // Closing in finally releases the statement whether mapping succeeded, found
                    // no row, or threw partway through a column read.
                    _stmt.close();
                }
                // The return sits after the finally, so _result is only handed back once the
                // statement is closed.
                return _result;
            }
            // Uses the same mapping as case 0; only the WHERE column differs, so movies are
            // matched by stream_id instead of num.
            case 1: {
                // If more than one movie shares a stream_id, LIMIT 1 still yields only one of
                // them, with no defined choice between them.
                final String _sql = "SELECT * FROM movies WHERE stream_id = ? LIMIT 1";
                final SQLiteConnection _connection = (SQLiteConnection) conn;
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                final MovieEntity _result;
                try {
                    // The same key field feeds every branch; here it is compared with stream_id.
                    _stmt.bindLong(1, key);
                    final int _columnIndexOfId = CursorColumns.getColumnIndex(_stmt, "id");
                    final int _columnIndexOfNum = CursorColumns.getColumnIndex(_stmt, "num");
                    final int _columnIndexOfName = CursorColumns.getColumnIndex(_stmt, "name");
                    final int _columnIndexOfStreamId = CursorColumns.getColumnIndex(_stmt, "stream_id");
                    final int _columnIndexOfStreamType = CursorColumns.getColumnIndex(_stmt, "stream_type");
                    final int _columnIndexOfStreamIcon = CursorColumns.getColumnIndex(_stmt, "stream_icon");
                    final int _columnIndexOfRating = CursorColumns.getColumnIndex(_stmt, "rating");
                    final int _columnIndexOfRating5based = CursorColumns.getColumnIndex(_stmt, "rating_5based");
                    final int _columnIndexOfAdded = CursorColumns.getColumnIndex(_stmt, "added");
                    final int _columnIndexOfCategoryId = CursorColumns.getColumnIndex(_stmt, "category_id");
                    final int _columnIndexOfContainerExtension = CursorColumns.getColumnIndex(_stmt, "container_extension");
                    final int _columnIndexOfCustomSid = CursorColumns.getColumnIndex(_stmt, "custom_sid");
                    final int _columnIndexOfDirectSource = CursorColumns.getColumnIndex(_stmt, "direct_source");
                    final int _columnIndexOfIsFavorite = CursorColumns.getColumnIndex(_stmt, "is_favorite");
                    // A false step means no movie has this stream_id, and the null set in the else
                    // branch is what invoke returns.
                    if (_stmt.step()) {
                        final String _tmpId;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId);
                        }
                        final Integer _tmpNum;
                        if (_stmt.isNull(_columnIndexOfNum)) {
                            _tmpNum = null;
                        } else {
                            _tmpNum = (int) _stmt.getLong(_columnIndexOfNum);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        // Read without a NULL check, as in case 0, so it always yields a primitive
                        // int.
                        final int _tmpStreamId;
                        _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        final String _tmpStreamType;
                        if (_stmt.isNull(_columnIndexOfStreamType)) {
                            _tmpStreamType = null;
                        } else {
                            _tmpStreamType = _stmt.getText(_columnIndexOfStreamType);
                        }
                        final String _tmpStreamIcon;
                        if (_stmt.isNull(_columnIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = _stmt.getText(_columnIndexOfStreamIcon);
                        }
                        final String _tmpRating;
                        if (_stmt.isNull(_columnIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _stmt.getText(_columnIndexOfRating);
                        }
                        final Double _tmpRating5based;
                        if (_stmt.isNull(_columnIndexOfRating5based)) {
                            _tmpRating5based = null;
                        } else {
                            _tmpRating5based = _stmt.getDouble(_columnIndexOfRating5based);
                        }
                        final String _tmpAdded;
                        if (_stmt.isNull(_columnIndexOfAdded)) {
                            _tmpAdded = null;
                        } else {
                            _tmpAdded = _stmt.getText(_columnIndexOfAdded);
                        }
                        final String _tmpCategoryId;
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                        }
                        final String _tmpContainerExtension;
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null;
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension);
                        }
                        final String _tmpCustomSid;
                        if (_stmt.isNull(_columnIndexOfCustomSid)) {
                            _tmpCustomSid = null;
                        } else {
                            _tmpCustomSid = _stmt.getText(_columnIndexOfCustomSid);
                        }
                        final String _tmpDirectSource;
                        if (_stmt.isNull(_columnIndexOfDirectSource)) {
                            _tmpDirectSource = null;
                        } else {
                            _tmpDirectSource = _stmt.getText(_columnIndexOfDirectSource);
                        }
                        // Same zero-versus-non-zero rule as case 0: a stored 0 gives false and
                        // anything else gives true.
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        _tmpIsFavorite = _tmp != 0;
                        // Same constructor call as case 0, so both movie branches produce
                        // equivalent entities for the same row.
                        _result = new MovieEntity(_tmpId,_tmpNum,_tmpName,_tmpStreamId,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpRating5based,_tmpAdded,_tmpCategoryId,_tmpContainerExtension,_tmpCustomSid,_tmpDirectSource,_tmpIsFavorite);
                    } else {
                        _result = null;
                    }
                } finally {
                    _stmt.close();
                }
                return _result;
            }
            // Looks up a series by series_id. The result type switches to SeriesEntity, so a
            // caller casting this kind's result to MovieEntity would fail.
            case 2: {
                final String _sql = "SELECT * FROM series WHERE series_id = ? LIMIT 1";
                final SQLiteConnection _connection = (SQLiteConnection) conn;
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                final SeriesEntity _result;
                try {
                    // The key is bound as an integer, while the matching series_id column is read
                    // back below with getText into a String.
                    _stmt.bindLong(1, key);
                    // Series rows map twenty-seven columns against fourteen for movies, each
                    // resolved by name before the single step.
                    final int _columnIndexOfId = CursorColumns.getColumnIndex(_stmt, "id");
                    final int _columnIndexOfNum = CursorColumns.getColumnIndex(_stmt, "num");
                    final int _columnIndexOfName = CursorColumns.getColumnIndex(_stmt, "name");
                    final int _columnIndexOfSeriesId = CursorColumns.getColumnIndex(_stmt, "series_id");
                    final int _columnIndexOfTitle = CursorColumns.getColumnIndex(_stmt, "title");
                    final int _columnIndexOfCover = CursorColumns.getColumnIndex(_stmt, "cover");
                    final int _columnIndexOfBackdropPath = CursorColumns.getColumnIndex(_stmt, "backdrop_path");
                    final int _columnIndexOfYear = CursorColumns.getColumnIndex(_stmt, "year");
                    final int _columnIndexOfStreamType = CursorColumns.getColumnIndex(_stmt, "stream_type");
                    final int _columnIndexOfStreamId = CursorColumns.getColumnIndex(_stmt, "stream_id");
                    final int _columnIndexOfStreamIcon = CursorColumns.getColumnIndex(_stmt, "stream_icon");
                    final int _columnIndexOfRating = CursorColumns.getColumnIndex(_stmt, "rating");
                    final int _columnIndexOfRating5based = CursorColumns.getColumnIndex(_stmt, "rating_5based");
                    final int _columnIndexOfAdded = CursorColumns.getColumnIndex(_stmt, "added");
                    final int _columnIndexOfPlot = CursorColumns.getColumnIndex(_stmt, "plot");
                    final int _columnIndexOfCast = CursorColumns.getColumnIndex(_stmt, "cast");
                    final int _columnIndexOfDirector = CursorColumns.getColumnIndex(_stmt, "director");
                    final int _columnIndexOfGenre = CursorColumns.getColumnIndex(_stmt, "genre");
                    final int _columnIndexOfReleaseDate = CursorColumns.getColumnIndex(_stmt, "release_date");
                    final int _columnIndexOfYoutubeTrailer = CursorColumns.getColumnIndex(_stmt, "youtube_trailer");
                    final int _columnIndexOfEpisodeRunTime = CursorColumns.getColumnIndex(_stmt, "episode_run_time");
                    final int _columnIndexOfCategoryId = CursorColumns.getColumnIndex(_stmt, "category_id");
                    final int _columnIndexOfCategoryIds = CursorColumns.getColumnIndex(_stmt, "category_ids");
                    final int _columnIndexOfContainerExtension = CursorColumns.getColumnIndex(_stmt, "container_extension");
                    final int _columnIndexOfCustomSid = CursorColumns.getColumnIndex(_stmt, "custom_sid");
                    final int _columnIndexOfDirectSource = CursorColumns.getColumnIndex(_stmt, "direct_source");
                    final int _columnIndexOfIsFavorite = CursorColumns.getColumnIndex(_stmt, "is_favorite");
                    // One step is enough, since LIMIT 1 allows at most one series row.
                    if (_stmt.step()) {
                        final String _tmpId;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId);
                        }
                        final Integer _tmpNum;
                        if (_stmt.isNull(_columnIndexOfNum)) {
                            _tmpNum = null;
                        } else {
                            _tmpNum = (int) _stmt.getLong(_columnIndexOfNum);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        // series_id comes back as a nullable String, not a number, even though the
                        // lookup bound an integer key.
                        final String _tmpSeriesId;
                        if (_stmt.isNull(_columnIndexOfSeriesId)) {
                            _tmpSeriesId = null;
                        } else {
                            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId);
                        }
                        final String _tmpTitle;
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        }
                        final String _tmpCover;
                        if (_stmt.isNull(_columnIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _stmt.getText(_columnIndexOfCover);
                        }
                        final String _tmpBackdropPath;
                        if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                            _tmpBackdropPath = null;
                        } else {
                            _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                        }
                        // year is read as text rather than a number; no parsing or range check
                        // happens here.
                        final String _tmpYear;
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear);
                        }
                        final String _tmpStreamType;
                        if (_stmt.isNull(_columnIndexOfStreamType)) {
                            _tmpStreamType = null;
                        } else {
                            _tmpStreamType = _stmt.getText(_columnIndexOfStreamType);
                        }
                        // Here stream_id is nullable and boxed, unlike the movie branches, where
                        // it is a primitive read without a NULL check.
                        final Integer _tmpStreamId;
                        if (_stmt.isNull(_columnIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        }
                        final String _tmpStreamIcon;
                        if (_stmt.isNull(_columnIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = _stmt.getText(_columnIndexOfStreamIcon);
                        }
                        // Series rating is an integer narrowed from long, while the movie branches
                        // keep rating as text. A stored 4 reads as Integer 4, and a NULL reads as
                        // null.
                        final Integer _tmpRating;
                        if (_stmt.isNull(_columnIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = (int) _stmt.getLong(_columnIndexOfRating);
                        }
                        final Double _tmpRating5based;
                        if (_stmt.isNull(_columnIndexOfRating5based)) {
                            _tmpRating5based = null;
                        } else {
                            _tmpRating5based = _stmt.getDouble(_columnIndexOfRating5based);
                        }
                        final String _tmpAdded;
                        if (_stmt.isNull(_columnIndexOfAdded)) {
                            _tmpAdded = null;
                        } else {
                            _tmpAdded = _stmt.getText(_columnIndexOfAdded);
                        }
                        final String _tmpPlot;
                        if (_stmt.isNull(_columnIndexOfPlot)) {
                            _tmpPlot = null;
                        } else {
                            _tmpPlot = _stmt.getText(_columnIndexOfPlot);
                        }
                        final String _tmpCast;
                        if (_stmt.isNull(_columnIndexOfCast)) {
                            _tmpCast = null;
                        } else {
                            _tmpCast = _stmt.getText(_columnIndexOfCast);
                        }
                        final String _tmpDirector;
                        if (_stmt.isNull(_columnIndexOfDirector)) {
                            _tmpDirector = null;
                        } else {
                            _tmpDirector = _stmt.getText(_columnIndexOfDirector);
                        }
                        final String _tmpGenre;
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre);
                        }
                        final String _tmpReleaseDate;
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null;
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate);
                        }
                        final String _tmpYoutubeTrailer;
                        if (_stmt.isNull(_columnIndexOfYoutubeTrailer)) {
                            _tmpYoutubeTrailer = null;
                        } else {
                            _tmpYoutubeTrailer = _stmt.getText(_columnIndexOfYoutubeTrailer);
                        }
                        // episode_run_time stays a String; no numeric conversion happens during
                        // the read.
                        final String _tmpEpisodeRunTime;
                        if (_stmt.isNull(_columnIndexOfEpisodeRunTime)) {
                            _tmpEpisodeRunTime = null;
                        } else {
                            _tmpEpisodeRunTime = _stmt.getText(_columnIndexOfEpisodeRunTime);
                        }
                        final String _tmpCategoryId;
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                        }
                        // category_ids is kept as one raw text value next to the single
                        // category_id. Any splitting is left to whatever code uses the entity.
                        final String _tmpCategoryIds;
                        if (_stmt.isNull(_columnIndexOfCategoryIds)) {
                            _tmpCategoryIds = null;
                        } else {
                            _tmpCategoryIds = _stmt.getText(_columnIndexOfCategoryIds);
                        }
                        final String _tmpContainerExtension;
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null;
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension);
                        }
                        final String _tmpCustomSid;
                        if (_stmt.isNull(_columnIndexOfCustomSid)) {
                            _tmpCustomSid = null;
                        } else {
                            _tmpCustomSid = _stmt.getText(_columnIndexOfCustomSid);
                        }
                        final String _tmpDirectSource;
                        if (_stmt.isNull(_columnIndexOfDirectSource)) {
                            _tmpDirectSource = null;
                        } else {
                            _tmpDirectSource = _stmt.getText(_columnIndexOfDirectSource);
                        }
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        // As in the movie branches, is_favorite has no NULL check and any non-zero
                        // value maps to true.
                        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        _tmpIsFavorite = _tmp != 0;
                        // The twenty-seven locals are passed positionally in the order the columns
                        // were read. The default branch repeats this exact call, so any column
                        // change must be made in both places and must match the SeriesEntity
                        // constructor.
                        _result = new SeriesEntity(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpTitle,_tmpCover,_tmpBackdropPath,_tmpYear,_tmpStreamType,_tmpStreamId,_tmpStreamIcon,_tmpRating,_tmpRating5based,_tmpAdded,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId,_tmpCategoryIds,_tmpContainerExtension,_tmpCustomSid,_tmpDirectSource,_tmpIsFavorite);
                    } else {
                        // No series has this series_id, so null is returned.
                        _result = null;
                    }
                } finally {
                    // The statement is closed before the result leaves the method, as in the movie
                    // branches.
                    _stmt.close();
                }
                return _result;
            }
            // Catches every queryKind other than 0, 1 or 2, for example 3 or -1, and reads a
            // series by num. An out-of-range selector therefore never throws; it simply runs this
            // query.
            default: {
                // Matches on the same WHERE column as case 0 but targets the series table. The
                // same key can therefore resolve to a movie or a series depending only on
                // queryKind.
                final String _sql = "SELECT * FROM series WHERE num = ? LIMIT 1";
                final SQLiteConnection _connection = (SQLiteConnection) conn;
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                final SeriesEntity _result;
                try {
                    // The key is bound here as the series num.
                    _stmt.bindLong(1, key);
                    final int _columnIndexOfId = CursorColumns.getColumnIndex(_stmt, "id");
                    final int _columnIndexOfNum = CursorColumns.getColumnIndex(_stmt, "num");
                    final int _columnIndexOfName = CursorColumns.getColumnIndex(_stmt, "name");
                    final int _columnIndexOfSeriesId = CursorColumns.getColumnIndex(_stmt, "series_id");
                    final int _columnIndexOfTitle = CursorColumns.getColumnIndex(_stmt, "title");
                    final int _columnIndexOfCover = CursorColumns.getColumnIndex(_stmt, "cover");
                    final int _columnIndexOfBackdropPath = CursorColumns.getColumnIndex(_stmt, "backdrop_path");
                    final int _columnIndexOfYear = CursorColumns.getColumnIndex(_stmt, "year");
                    final int _columnIndexOfStreamType = CursorColumns.getColumnIndex(_stmt, "stream_type");
                    final int _columnIndexOfStreamId = CursorColumns.getColumnIndex(_stmt, "stream_id");
                    final int _columnIndexOfStreamIcon = CursorColumns.getColumnIndex(_stmt, "stream_icon");
                    final int _columnIndexOfRating = CursorColumns.getColumnIndex(_stmt, "rating");
                    final int _columnIndexOfRating5based = CursorColumns.getColumnIndex(_stmt, "rating_5based");
                    final int _columnIndexOfAdded = CursorColumns.getColumnIndex(_stmt, "added");
                    final int _columnIndexOfPlot = CursorColumns.getColumnIndex(_stmt, "plot");
                    final int _columnIndexOfCast = CursorColumns.getColumnIndex(_stmt, "cast");
                    final int _columnIndexOfDirector = CursorColumns.getColumnIndex(_stmt, "director");
                    final int _columnIndexOfGenre = CursorColumns.getColumnIndex(_stmt, "genre");
                    final int _columnIndexOfReleaseDate = CursorColumns.getColumnIndex(_stmt, "release_date");
                    final int _columnIndexOfYoutubeTrailer = CursorColumns.getColumnIndex(_stmt, "youtube_trailer");
                    final int _columnIndexOfEpisodeRunTime = CursorColumns.getColumnIndex(_stmt, "episode_run_time");
                    final int _columnIndexOfCategoryId = CursorColumns.getColumnIndex(_stmt, "category_id");
                    final int _columnIndexOfCategoryIds = CursorColumns.getColumnIndex(_stmt, "category_ids");
                    final int _columnIndexOfContainerExtension = CursorColumns.getColumnIndex(_stmt, "container_extension");
                    final int _columnIndexOfCustomSid = CursorColumns.getColumnIndex(_stmt, "custom_sid");
                    final int _columnIndexOfDirectSource = CursorColumns.getColumnIndex(_stmt, "direct_source");
                    final int _columnIndexOfIsFavorite = CursorColumns.getColumnIndex(_stmt, "is_favorite");
                    // A false step here means no series has this num.
                    if (_stmt.step()) {
                        final String _tmpId;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId);
                        }
                        final Integer _tmpNum;
                        if (_stmt.isNull(_columnIndexOfNum)) {
                            _tmpNum = null;
                        } else {
                            _tmpNum = (int) _stmt.getLong(_columnIndexOfNum);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpSeriesId;
                        if (_stmt.isNull(_columnIndexOfSeriesId)) {
                            _tmpSeriesId = null;
                        } else {
                            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId);
                        }
                        final String _tmpTitle;
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                        }
                        final String _tmpCover;
                        if (_stmt.isNull(_columnIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _stmt.getText(_columnIndexOfCover);
                        }
                        final String _tmpBackdropPath;
                        if (_stmt.isNull(_columnIndexOfBackdropPath)) {
                            _tmpBackdropPath = null;
                        } else {
                            _tmpBackdropPath = _stmt.getText(_columnIndexOfBackdropPath);
                        }
                        final String _tmpYear;
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear);
                        }
                        final String _tmpStreamType;
                        if (_stmt.isNull(_columnIndexOfStreamType)) {
                            _tmpStreamType = null;
                        } else {
                            _tmpStreamType = _stmt.getText(_columnIndexOfStreamType);
                        }
                        // Nullable and boxed, matching case 2 rather than the movie branches.
                        final Integer _tmpStreamId;
                        if (_stmt.isNull(_columnIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        }
                        final String _tmpStreamIcon;
                        if (_stmt.isNull(_columnIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = _stmt.getText(_columnIndexOfStreamIcon);
                        }
                        // Narrowed from long to int, as in case 2, so a value beyond the int range
                        // would keep only its low 32 bits.
                        final Integer _tmpRating;
                        if (_stmt.isNull(_columnIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = (int) _stmt.getLong(_columnIndexOfRating);
                        }
                        final Double _tmpRating5based;
                        if (_stmt.isNull(_columnIndexOfRating5based)) {
                            _tmpRating5based = null;
                        } else {
                            _tmpRating5based = _stmt.getDouble(_columnIndexOfRating5based);
                        }
                        final String _tmpAdded;
                        if (_stmt.isNull(_columnIndexOfAdded)) {
                            _tmpAdded = null;
                        } else {
                            _tmpAdded = _stmt.getText(_columnIndexOfAdded);
                        }
                        final String _tmpPlot;
                        if (_stmt.isNull(_columnIndexOfPlot)) {
                            _tmpPlot = null;
                        } else {
                            _tmpPlot = _stmt.getText(_columnIndexOfPlot);
                        }
                        final String _tmpCast;
                        if (_stmt.isNull(_columnIndexOfCast)) {
                            _tmpCast = null;
                        } else {
                            _tmpCast = _stmt.getText(_columnIndexOfCast);
                        }
                        final String _tmpDirector;
                        if (_stmt.isNull(_columnIndexOfDirector)) {
                            _tmpDirector = null;
                        } else {
                            _tmpDirector = _stmt.getText(_columnIndexOfDirector);
                        }
                        final String _tmpGenre;
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre);
                        }
                        final String _tmpReleaseDate;
                        if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                            _tmpReleaseDate = null;
                        } else {
                            _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate);
                        }
                        final String _tmpYoutubeTrailer;
                        if (_stmt.isNull(_columnIndexOfYoutubeTrailer)) {
                            _tmpYoutubeTrailer = null;
                        } else {
                            _tmpYoutubeTrailer = _stmt.getText(_columnIndexOfYoutubeTrailer);
                        }
                        final String _tmpEpisodeRunTime;
                        if (_stmt.isNull(_columnIndexOfEpisodeRunTime)) {
                            _tmpEpisodeRunTime = null;
                        } else {
                            _tmpEpisodeRunTime = _stmt.getText(_columnIndexOfEpisodeRunTime);
                        }
                        final String _tmpCategoryId;
                        if (_stmt.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                        }
                        final String _tmpCategoryIds;
                        if (_stmt.isNull(_columnIndexOfCategoryIds)) {
                            _tmpCategoryIds = null;
                        } else {
                            _tmpCategoryIds = _stmt.getText(_columnIndexOfCategoryIds);
                        }
                        final String _tmpContainerExtension;
                        if (_stmt.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null;
                        } else {
                            _tmpContainerExtension = _stmt.getText(_columnIndexOfContainerExtension);
                        }
                        final String _tmpCustomSid;
                        if (_stmt.isNull(_columnIndexOfCustomSid)) {
                            _tmpCustomSid = null;
                        } else {
                            _tmpCustomSid = _stmt.getText(_columnIndexOfCustomSid);
                        }
                        final String _tmpDirectSource;
                        if (_stmt.isNull(_columnIndexOfDirectSource)) {
                            _tmpDirectSource = null;
                        } else {
                            _tmpDirectSource = _stmt.getText(_columnIndexOfDirectSource);
                        }
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        // The flag is narrowed and compared with zero exactly as in every other
                        // branch.
                        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
                        _tmpIsFavorite = _tmp != 0;
                        // Mapping is identical to case 2, so both series branches return the same
                        // entity shape for a given row.
                        _result = new SeriesEntity(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpTitle,_tmpCover,_tmpBackdropPath,_tmpYear,_tmpStreamType,_tmpStreamId,_tmpStreamIcon,_tmpRating,_tmpRating5based,_tmpAdded,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId,_tmpCategoryIds,_tmpContainerExtension,_tmpCustomSid,_tmpDirectSource,_tmpIsFavorite);
                    } else {
                        // A num with no matching series yields null, consistent with every other
                        // branch's empty result.
                        _result = null;
                    }
                } finally {
                    // Runs even if a column read above throws, so this branch never leaves its
                    // statement open.
                    _stmt.close();
                }
                return _result;
            }
        }
    }
}
