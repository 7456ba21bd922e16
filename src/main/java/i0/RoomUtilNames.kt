// The first commit's names for androidx.room.util members (statement column lookup).
package i0

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object c_2 { fun z(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name) }
