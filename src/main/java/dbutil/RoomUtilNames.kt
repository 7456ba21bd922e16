// The first commit's names for androidx.room.util (SQLiteStatementUtil) members, callable from Java.
package dbutil

import androidx.sqlite.SQLiteStatement

object CursorColumns {
    @JvmStatic fun getColumnIndex(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(statement, name)
    @JvmStatic fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name)
}
