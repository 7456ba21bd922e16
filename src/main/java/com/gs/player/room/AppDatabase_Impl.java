/*
 * Room database implementation that names seven tables for clearing and for invalidation tracking.
 * It gives the open delegate schema version 1 and two identity hash strings, and creates one DAO
 * per entity group on first use. Each DAO getter uses double-checked locking on a volatile field:
 * an unsynchronized read first, then a second check inside synchronized(this). Concurrent first
 * calls therefore build at most one implementation, and later calls skip the lock. It declares no
 * auto-migrations and no required type converters.
 */
package com.gs.player.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int SCHEMA_VERSION_PLACEHOLDER = 0;
    /**
     * Volatile so that a DAO assigned inside the synchronized block is seen fully constructed by
     * threads that take the unlocked path.
     */
    private volatile CategoryDao _categoryDao;
    private volatile ChannelDao _channelDao;
    private volatile EpgDao _epgDao;
    private volatile MovieDao _movieDao;
    private volatile SeriesDao _seriesDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        String[] strArr = {"channel_category_table", "movie_category_table", "series_category_table", "channels", "movies", "series", "epg"};
        // The false argument tells performClear that these tables need no foreign-key handling
        // while it deletes their rows.
        performClear(false, strArr);
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are registered and only the seven
        // listed tables are observed for changes.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, "channel_category_table", "movie_category_table", "series_category_table", "channels", "movies", "series", "epg");
    }

    @Override // androidx.room.RoomDatabase
    protected final RoomOpenDelegate createOpenDelegate() {
        // Passes schema version 1 and the two identity hash strings that the delegate uses when
        // the database is opened.
        return new AppDatabaseOpenDelegate(this, 1, "f2ab4d370b9e342a09a84a546498993d", "e765fd1ade2c32715c4992323b109607");
    }

    // Lets the open delegate start the invalidation tracker on the opened connection
    final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // An empty list means Room has no automatic migrations to apply for this database.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Each DAO maps to the same empty list, which tells Room that none of them needs a
        // converter supplied when the database is built.
        List emptyList = Collections.EMPTY_LIST;
        map.put(CategoryDao.class, emptyList);
        map.put(ChannelDao.class, emptyList);
        map.put(MovieDao.class, emptyList);
        map.put(SeriesDao.class, emptyList);
        map.put(EpgDao.class, emptyList);
        return map;
    }

    @Override // com.gs.player.room.AppDatabase
    public final CategoryDao categoryDao() {
        CategoryDao categoryDao;
        // Unlocked path: once the DAO exists, it is returned without synchronizing.
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            try {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and entering the block.
                if (this._categoryDao == null) {
                    this._categoryDao = new CategoryDaoImpl(this);
                }
                categoryDao = this._categoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return categoryDao;
    }

    @Override // com.gs.player.room.AppDatabase
    public final ChannelDao channelDao() {
        ChannelDao channelDao;
        // Same double-checked creation as categoryDao, here for the channel DAO.
        if (this._channelDao != null) {
            return this._channelDao;
        }
        synchronized (this) {
            try {
                if (this._channelDao == null) {
                    this._channelDao = new ChannelDaoImpl(this);
                }
                channelDao = this._channelDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return channelDao;
    }

    @Override // com.gs.player.room.AppDatabase
    public final MovieDao movieDao() {
        MovieDao movieDao;
        // Same double-checked creation as categoryDao, here for the movie DAO.
        if (this._movieDao != null) {
            return this._movieDao;
        }
        synchronized (this) {
            try {
                if (this._movieDao == null) {
                    this._movieDao = new MovieDaoImpl(this);
                }
                movieDao = this._movieDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return movieDao;
    }

    @Override // com.gs.player.room.AppDatabase
    public final EpgDao epgDao() {
        EpgDao epgDao;
        // Same double-checked creation as categoryDao, here for the EPG DAO.
        if (this._epgDao != null) {
            return this._epgDao;
        }
        synchronized (this) {
            try {
                if (this._epgDao == null) {
                    this._epgDao = new EpgDaoImpl(this);
                }
                epgDao = this._epgDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return epgDao;
    }

    @Override // com.gs.player.room.AppDatabase
    public final SeriesDao seriesDao() {
        SeriesDao seriesDao;
        // Same double-checked creation as categoryDao, here for the series DAO.
        if (this._seriesDao != null) {
            return this._seriesDao;
        }
        synchronized (this) {
            try {
                if (this._seriesDao == null) {
                    this._seriesDao = new SeriesDaoImpl(this);
                }
                seriesDao = this._seriesDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return seriesDao;
    }
}
