// The first commit's names for androidx.room.util (SQLiteStatementUtil) members.
package app.db.util

import androidx.sqlite.SQLiteStatement

object StatementUtil { fun getColumnIndex(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name) }
