/*
 * Database action that sets or clears the is_favorite flag of one row, picking the table by kind:
 * 0 for channels, 1 for movies and any other value for series. The boolean is stored as 1 or 0,
 * and the id is bound as text, or as NULL when it is null. The single UPDATE is then stepped, and
 * the statement is closed on both the success path and the failure path.
 */
package com.gs.player.room;

import callbacks.DbAction;

import runtime.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class FavoriteUpdateAction implements DbAction {
    public final boolean favorite;
    public final String itemId;
    public final int kind;

    public FavoriteUpdateAction(int i, String str, boolean z) {
        this.kind = i;
        this.favorite = z;
        this.itemId = str;
    }

    @Override // callbacks.DbAction
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    boolean z = this.favorite;
                    String id = this.itemId;
                    // Rows are matched by id; an id with no matching row changes nothing and
                    // raises no error.
                    SQLiteStatement cursorO = connection.prepare("UPDATE channels SET is_favorite = ? WHERE id = ?");
                    try {
                        // SQLite stores booleans as integers, so true is bound as 1 and false as
                        // 0.
                        int num = z ? 1 : 0;
                        cursorO.bindLong(1, num);
                        String str = id;
                        // A null id binds NULL, and because id = NULL is never true in SQL, the
                        // update then matches no rows.
                        if (str == null) {
                            cursorO.bindNull(2);
                        } else {
                            cursorO.bindText(2, str);
                        }
                        cursorO.step();
                    } catch (Throwable th) {
                        // The statement is closed here before the rethrow and again after a
                        // successful step, so it is released on either path.
                        cursorO.close();
                        throw th;
                    }
                    cursorO.close();
                    return Unit.INSTANCE;
                case 1:
                    SQLiteConnection connection2 = (SQLiteConnection) obj;
                    boolean z2 = this.favorite;
                    String id2 = this.itemId;
                    // Same steps as the channel branch, run against the movies table.
                    SQLiteStatement cursorO2 = connection2.prepare("UPDATE movies SET is_favorite = ? WHERE id = ?");
                    try {
                        int num2 = z2 ? 1 : 0;
                        cursorO2.bindLong(1, num2);
                        String str2 = id2;
                        if (str2 == null) {
                            cursorO2.bindNull(2);
                        } else {
                            cursorO2.bindText(2, str2);
                        }
                        cursorO2.step();
                    } catch (Throwable th2) {
                        cursorO2.close();
                        throw th2;
                    }
                    cursorO2.close();
                    return Unit.INSTANCE;
                default:
                    SQLiteConnection connection3 = (SQLiteConnection) obj;
                    boolean z3 = this.favorite;
                    String id3 = this.itemId;
                    // Same steps against the series table; any kind other than 0 or 1 ends up
                    // here.
                    SQLiteStatement cursorO3 = connection3.prepare("UPDATE series SET is_favorite = ? WHERE id = ?");
                    try {
                        int num3 = z3 ? 1 : 0;
                        cursorO3.bindLong(1, num3);
                        String str3 = id3;
                        if (str3 == null) {
                            cursorO3.bindNull(2);
                        } else {
                            cursorO3.bindText(2, str3);
                        }
                        cursorO3.step();
                    } catch (Throwable th3) {
                        cursorO3.close();
                        throw th3;
                    }
                    cursorO3.close();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Exceptions from prepare or step reach the caller unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the database calls without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
