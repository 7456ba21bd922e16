package com.gs.player.room;

import androidx.room.G_2;

import com.gs.player.CallbackDispatcher;
import com.gs.player.FindCurrentProgramCoroutine;
import com.gs.player.SaveEpgListLambda;

import app.db.query.StreamQuery;

import java.util.ArrayList;

import sqlite.DbConnection;
import sqlite.DbCursor;

public final class EpgDaoImpl implements EpgDao {
    private final G_2 __db;
    private final androidx.room.c_2 __insertAdapterOfEpgEntity = new androidx.room.c_2() {
        @Override // androidx.room.c_2
        public final void a(DbCursor dbCursor, Object obj) {
            EpgEntity epgEntity = (EpgEntity) obj;
            dbCursor.bindLong(epgEntity.getId(), 1);
            if (epgEntity.getChannelName() == null) {
                dbCursor.bindNull(2);
            } else {
                dbCursor.bindText(2, epgEntity.getChannelName());
            }
            if (epgEntity.getProgramTitle() == null) {
                dbCursor.bindNull(3);
            } else {
                dbCursor.bindText(3, epgEntity.getProgramTitle());
            }
            dbCursor.bindLong(epgEntity.getStartTime(), 4);
            dbCursor.bindLong(epgEntity.getEndTime(), 5);
            if (epgEntity.getDescription() == null) {
                dbCursor.bindNull(6);
            } else {
                dbCursor.bindText(6, epgEntity.getDescription());
            }
        }

        @Override // androidx.room.c_2
        public final String b() {
            return "INSERT OR REPLACE INTO `epg` (`id`,`ChannelName`,`programTitle`,`startTime`,`endTime`,`description`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    };

    public EpgDaoImpl(G_2 database) {
        this.__db = database;
    }

    public static void insertAllOn(EpgDaoImpl epgDaoImpl, ArrayList arrayList, DbConnection dbConnection) {
        epgDaoImpl.__insertAdapterOfEpgEntity.c(dbConnection, arrayList);
    }

    public final EpgEntity getProgramAt(long j) {
        return (EpgEntity) com.bumptech.glide.d_2.G(this.__db, new EpgQueryAction(j, 0));
    }

    public final Object getEpgForChannel(String str, FindCurrentProgramCoroutine findCurrentProgramCoroutine) {
        return com.bumptech.glide.d_2.H(new StreamQuery(str, 6), this.__db, findCurrentProgramCoroutine, true, false);
    }

    public final Object deleteExpired(long j, SaveEpgListLambda saveEpgListLambda) {
        return com.bumptech.glide.d_2.H(new EpgQueryAction(j, 1), this.__db, saveEpgListLambda, false, true);
    }

    public final Object insertAll(ArrayList arrayList, SaveEpgListLambda saveEpgListLambda) {
        return com.bumptech.glide.d_2.H(new CallbackDispatcher(2, this, arrayList), this.__db, saveEpgListLambda, false, true);
    }
}
