// The first commit's names for androidx.sqlite types (SQLiteConnection, SQLiteStatement).
package sqlite

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

typealias DbConnection = SQLiteConnection
typealias DbCursor = SQLiteStatement
