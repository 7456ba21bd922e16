/*
 * Room DAO for the epg table. An insert adapter binds EpgEntity fields to an INSERT OR REPLACE
 * statement. Each public method wraps its work in an action object and passes it with the database
 * to a helper that runs it. The current-program lookup and the expiry delete use EpgQueryAction
 * with kind 0 and 1, the per-channel query uses StreamQuery with kind 6, and bulk inserts use a
 * CallbackDispatcher built with kind 2, this DAO and the list.
 */
package com.gs.player.room;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.gs.player.CallbackDispatcher;

import app.db.query.StreamQuery;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class EpgDaoImpl implements EpgDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter __insertAdapterOfEpgEntity = new EntityInsertAdapter() {
        @Override // androidx.room.EntityInsertAdapter
        public final void bind(SQLiteStatement dbCursor, Object obj) {
            EpgEntity epgEntity = (EpgEntity) obj;
            // Bind positions 1 to 6 follow the column order in createQuery; id and the two times
            // are always bound, and the three text fields bind NULL when absent.
            dbCursor.bindLong(1, epgEntity.getId());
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
            dbCursor.bindLong(4, epgEntity.getStartTime());
            dbCursor.bindLong(5, epgEntity.getEndTime());
            if (epgEntity.getDescription() == null) {
                dbCursor.bindNull(6);
            } else {
                dbCursor.bindText(6, epgEntity.getDescription());
            }
        }

        @Override // androidx.room.EntityInsertAdapter
        public final String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL, so 0 acts as "no id yet", while OR REPLACE
            // lets a row with a conflicting key be overwritten.
            return "INSERT OR REPLACE INTO `epg` (`id`,`ChannelName`,`programTitle`,`startTime`,`endTime`,`description`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    };

    public EpgDaoImpl(RoomDatabase database) {
        this.__db = database;
    }

    /**
     * Static entry point that inserts the whole list on the given connection through the shared
     * adapter.
     */
    public static void insertAllOn(EpgDaoImpl epgDaoImpl, List list, SQLiteConnection dbConnection) {
        epgDaoImpl.__insertAdapterOfEpgEntity.insert(dbConnection, list);
    }

    /**
     * Builds an EpgQueryAction with kind 0, which returns the matching EpgEntity or null.
     */
    public final EpgEntity getProgramAt(long j) {
        return (EpgEntity) com.bumptech.glide.d_2.G(this.__db, new EpgQueryAction(j, 0));
    }

    public final Object getEpgForChannel(String channelName, Continuation continuation) {
        // The StreamQuery uses kind 6 with the channel name, and the helper receives flags true,
        // false, whereas the delete and insert below pass false, true.
        return com.bumptech.glide.d_2.H(new StreamQuery(channelName, 6), this.__db, continuation, true, false);
    }

    public final Object deleteExpired(long now, Continuation continuation) {
        // Kind 1 selects the delete branch of EpgQueryAction, with the given time as the cutoff.
        return com.bumptech.glide.d_2.H(new EpgQueryAction(now, 1), this.__db, continuation, false, true);
    }

    public final Object insertAll(List list, Continuation continuation) {
        return com.bumptech.glide.d_2.H(new CallbackDispatcher(2, this, list), this.__db, continuation, false, true);
    }
}
