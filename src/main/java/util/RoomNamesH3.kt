// The first commit's names for androidx.room / androidx.sqlite helper calls (Room.databaseBuilder, SQLiteConnection.execSQL).
package util

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.gs.player.room.AppDatabase

object Closeables { fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql) }
object DatabaseProvider { fun createBuilder(context: Context): RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(context, AppDatabase::class.java, "gs_player_database") }
