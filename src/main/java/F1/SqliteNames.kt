// The first commit's names for androidx.sqlite members (SQLiteConnection, SQLiteStatement).
package F1

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

typealias a_2 = SQLiteConnection
typealias c_2 = SQLiteStatement
fun SQLiteConnection.O(sql: String): SQLiteStatement = prepare(sql)
fun SQLiteStatement.G(): Boolean = step()
fun SQLiteStatement.h(index: Int): String = getText(index)
