// The first commit's names for library helper calls: androidx.viewbinding ViewBindings, androidx.room Room.databaseBuilder, androidx.sqlite SQLiteConnection.execSQL
package util

import android.content.Context
import android.view.View
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.viewbinding.ViewBindings
import com.gs.player.room.AppDatabase

object IdListConverter {
    @JvmStatic fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
object Closeables { fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql) }
object DatabaseProvider { fun createBuilder(context: Context): RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(context, AppDatabase::class.java, "gs_player_database") }
