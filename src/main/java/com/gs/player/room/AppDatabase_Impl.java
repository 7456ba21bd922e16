package com.gs.player.room;

import androidx.room.F_2;
import androidx.room.L_2;

import common.DatabaseProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int SCHEMA_VERSION_PLACEHOLDER = 0;
    private volatile CategoryDao _categoryDao;
    private volatile ChannelDao _channelDao;
    private volatile EpgDao _epgDao;
    private volatile MovieDao _movieDao;
    private volatile SeriesDao _seriesDao;

    @Override // androidx.room.G_2
    public final void e() {
        String[] strArr = {"channel_category_table", "movie_category_table", "series_category_table", "channels", "movies", "series", "epg"};
        c();
        d();
        DatabaseProvider.runBlocking(new F_2(this, strArr, null));
    }

    @Override // androidx.room.G_2
    public final androidx.room.l_2 f() {
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new androidx.room.l_2(this, map, map2, "channel_category_table", "movie_category_table", "series_category_table", "channels", "movies", "series", "epg");
    }

    @Override // androidx.room.G_2
    public final L_2 g() {
        return new RoomOpenDelegate(this, 1, "f2ab4d370b9e342a09a84a546498993d", "e765fd1ade2c32715c4992323b109607");
    }

    @Override // androidx.room.G_2
    public final List h(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override // androidx.room.G_2
    public final Set n() {
        return new HashSet();
    }

    @Override // androidx.room.G_2
    public final Map o() {
        HashMap map = new HashMap();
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
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            try {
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
