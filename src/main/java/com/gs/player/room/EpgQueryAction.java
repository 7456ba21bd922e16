/*
 * Database action with two modes keyed by kind. Kind 0 returns the single EPG row airing at the
 * stored time, and any other kind deletes rows that ended before that time. Each branch prepares
 * its own statement on the passed SQLiteConnection and closes it in a finally block, and any error
 * is rethrown unchanged.
 */
package com.gs.player.room;

import callbacks.DbAction;

import dbutil.CursorColumns;

import runtime.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class EpgQueryAction implements DbAction {
    public final int kind;
    public final long time;

    public EpgQueryAction(long j, int i) {
        this.kind = i;
        this.time = j;
    }

    @Override // callbacks.DbAction
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    long j = this.time;
                    // A row matches when startTime <= time < endTime, so for a program from 100 to
                    // 200 a time of 100 matches and a time of 200 does not; LIMIT 1 keeps only the
                    // first match.
                    SQLiteStatement cursorO = ((SQLiteConnection) obj).prepare("SELECT * FROM epg WHERE ChannelName = ? AND startTime <= ? AND endTime > ? LIMIT 1");
                    try {
                        // The current-program lookup always uses this fixed EPG channel id
                        cursorO.bindText(1, "br#globo-s-o-paulo-hd");
                        // The same time value fills both placeholders: the start bound and the end
                        // bound.
                        cursorO.bindLong(2, j);
                        cursorO.bindLong(3, j);
                        // Indexes are looked up by name and throw if a column is missing, so the
                        // column order returned by SELECT * does not matter.
                        int columnIndex = CursorColumns.getColumnIndexOrThrow(cursorO, "id");
                        int columnIndex2 = CursorColumns.getColumnIndexOrThrow(cursorO, "ChannelName");
                        int columnIndex3 = CursorColumns.getColumnIndexOrThrow(cursorO, "programTitle");
                        int columnIndex4 = CursorColumns.getColumnIndexOrThrow(cursorO, "startTime");
                        int columnIndex5 = CursorColumns.getColumnIndexOrThrow(cursorO, "endTime");
                        int columnIndex6 = CursorColumns.getColumnIndexOrThrow(cursorO, "description");
                        // A single step is enough because of LIMIT 1; if no row is found the
                        // method returns null.
                        if (cursorO.step()) {
                            // The id is read as a long and narrowed to int for the entity.
                            int i = (int) cursorO.getLong(columnIndex);
                            // Nullable text columns are checked with isNull first, so absent
                            // values become Java null instead of being read as text.
                            String string = cursorO.isNull(columnIndex2) ? null : cursorO.getText(columnIndex2);
                            String string2 = cursorO.isNull(columnIndex3) ? null : cursorO.getText(columnIndex3);
                            long j5 = cursorO.getLong(columnIndex4);
                            long j6 = cursorO.getLong(columnIndex5);
                            String string3 = cursorO.isNull(columnIndex6) ? null : cursorO.getText(columnIndex6);
                            return new EpgEntity(i, string, string2, j5, j6, string3);
                        }
                        return null;
                    } finally {
                        cursorO.close();
                    }
                default:
                    long j7 = this.time;
                    // The comparison is strict, so with a cutoff of 200 a program ending at 200 is
                    // kept and one ending at 199 is removed.
                    SQLiteStatement cursorO2 = ((SQLiteConnection) obj).prepare("DELETE FROM epg WHERE endTime < ?");
                    try {
                        cursorO2.bindLong(1, j7);
                        cursorO2.step();
                    } finally {
                        cursorO2.close();
                    }
                    // The delete produces no value, so Unit is returned to the caller.
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Errors from prepare, bind or step reach the caller unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the database calls without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
