package com.gs.player

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgEntity
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Shared by LiveTvTest and VodTest: the prefs a login leaves, an emptied DB, a wait that runs the main looper.
object Players {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun loginPrefs(vararg extra: Pair<String, Any>) {
        val edit = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit()
            .putString("server_url", "http://127.0.0.1:8088").putString("username", "teste").putString("password", "1234")
        extra.forEach { (k, v) -> if (v is Long) edit.putLong(k, v) else edit.putString(k, v.toString()) }
        edit.commit()
    }

    fun emptyDb(): AppDatabase = AppDatabase.getDatabase(context).also { db ->
        runBlocking { withContext(Dispatchers.IO) { db.clearAllTables() } }
    }

    fun idle(ms: Long): Unit = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }
}

// Needs `bash stubs/start.sh` (playback reads the stub's stream URL, the session ping reaches the stub).
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    private lateinit var db: AppDatabase

    private fun channel(id: Int, name: String, cat: String, fav: Boolean = false) =
        ChannelEntity("$id", id, name, "live", id, null, "$id.br", null, null, 0, null, 0, cat, "[$cat]", null, fav)

    @Before
    fun fillDb() = runBlocking {
        Players.loginPrefs()
        db = Players.emptyDb()
        withContext(Dispatchers.IO) {
            db.categoryDao().insertChannelCategories(listOf(ChannelCategoryEntity(categoryId = "1", categoryName = "Abertos"),
                ChannelCategoryEntity(categoryId = "3", categoryName = "+18 Adultos")))
            db.channelDao().insertChannels(listOf(channel(101, "GS Notícias HD", "1", fav = true),
                channel(102, "GS Variedades", "1"), channel(201, "GS Esporte 1", "2"), channel(301, "GS Noite", "3")))
            val now = System.currentTimeMillis()
            db.epgDao().insertAll(listOf(EpgEntity(0, "101.br", "Jornal da Manhã", now - 600_000, now + 600_000, null),
                EpgEntity(0, "101.br", "Boletim", now + 600_000, now + 1_800_000, null)))
        }
    }

    private fun start(): PlayerActivity {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        Players.waitFor("channel list") { activity.channelAdapter.count > 0 }
        return activity
    }

    private fun names(activity: PlayerActivity) = (0 until activity.channelAdapter.count).map { activity.channelAdapter.getItem(it).name }

    private fun categories(activity: PlayerActivity) = (0 until activity.categoryAdapter.count).map {
        val pair = activity.categoryAdapter.getItem(it) as Pair<*, *>
        (pair.first as ChannelCategoryEntity).categoryName to pair.second
    }

    @Test
    fun categoriesWithCountsAndAdultPassword() {
        val activity = start()
        assertEquals(listOf("TODOS CANAIS" to 4, "FAVORITOS" to 1, "Abertos" to 2, "+18 Adultos" to 1), categories(activity))
        assertFalse(names(activity).contains("GS Noite"))

        activity.onCategorySelected(ChannelCategoryEntity(categoryId = "3", categoryName = "+18 Adultos"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.senhaInput).setText("1234")
        dialog.findViewById<LinearLayout>(R.id.btnConfirmar).performClick()
        Players.idle(500)
        assertTrue(dialog.isShowing)
        assertFalse(names(activity).contains("GS Noite"))

        dialog.findViewById<EditText>(R.id.senhaInput).setText("0000")
        dialog.findViewById<LinearLayout>(R.id.btnConfirmar).performClick()
        Players.waitFor("adult channels") { names(activity) == listOf("GS Noite") }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun channelPlaysWithEpgZapsAndBacksOut() {
        val activity = start()
        val first = activity.channelAdapter.getItem(0)
        activity.onChannelSelected(first)
        assertEquals("http://127.0.0.1:8088/live/teste/1234/101.ts", activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        Players.waitFor("EPG") { activity.findViewById<TextView>(R.id.programacao_atual).text == "Jornal da Manhã" }
        assertEquals("Boletim", activity.findViewById<TextView>(R.id.programacao_aseguir).text.toString())

        activity.onChannelSelected(first)
        assertEquals(-1, activity.framePlayer.layoutParams.height)
        Players.idle(3500)
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertEquals("http://127.0.0.1:8088/live/teste/1234/102.ts", activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        activity.findViewById<LinearLayout>(R.id.linear_EPG).visibility = View.GONE
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.category_frame).visibility)
        assertEquals(2, activity.gridView.numColumns)
        activity.onBackPressed()
        Players.idle(100)
        assertNull(activity.player)
        assertEquals(4, activity.gridView.numColumns)
    }

    @Test
    fun retriesThatNeverPlayEndWithTheFailureMessage() {
        val activity = start()
        activity.onChannelSelected(channel(999, "GS Fora do Ar", "1")) // the stub answers 404 for an unknown stream id
        Players.waitFor("failure message", seconds = 40) {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text == "Falha ao reconectar após 3 tentativas."
        }
        assertNull(activity.player)
        assertFalse(activity.isRetrying())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.maintenance_wallpaper).visibility)
    }

    @Test
    fun previewFocusGoesToTheChannelOnceNotOnEveryLayout() {
        val activity = start()
        activity.gridView.setSelection(1)
        activity.onChannelSelected(activity.channelAdapter.getItem(1))
        Players.idle(500)
        val categories = activity.findViewById<View>(R.id.gridView_categoria)
        categories.requestFocus()
        activity.gridView.requestLayout()
        Players.idle(500)
        assertTrue(categories.hasFocus())
    }

    @Test
    fun clockStopsWithTheScreen() {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        val clock = controller.get().findViewById<TextView>(R.id.txt_time_ch)
        controller.pause().stop().destroy()
        Players.idle(100)
        clock.text = ""
        repeat(15) { Players.idle(100); Thread.sleep(100) }
        assertEquals("", clock.text.toString())
    }

    @Test
    fun longPressMarksAFavouriteListedUnderFavoritos() {
        val activity = start()
        val index = names(activity).indexOf("GS Variedades")
        activity.channelAdapter.getView(index, null, activity.gridView).performLongClick()
        // the toggle reloads the category list, which opens the first category again: let that settle
        Players.waitFor("favourite counted") { categories(activity).contains("FAVORITOS" to 2) }
        repeat(40) { Players.idle(50); Thread.sleep(25) }
        activity.onCategorySelected(ChannelCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS"))
        Players.waitFor("favourites listed") { names(activity).toSet() == setOf("GS Notícias HD", "GS Variedades") }
    }

    @Test
    fun longPressedChannelKeepsItsStarWhenShownAgain() {
        val activity = start()
        val index = names(activity).indexOf("GS Variedades")
        activity.channelAdapter.getView(index, null, activity.gridView).performLongClick()
        val again = activity.channelAdapter.getView(index, null, activity.gridView)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.favoriteIcon).visibility)
        Players.waitFor("favourite counted") { categories(activity).contains("FAVORITOS" to 2) }
    }

    @Test
    fun searchListsTheMatchingChannels() {
        val activity = start()
        activity.findViewById<ImageButton>(R.id.btn_show_search_view).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text_search).setText("Esporte")
        Players.waitFor("search result") { names(activity) == listOf("GS Esporte 1") }
    }

    @Test
    fun pingInUseElsewhereLeadsToServerSelect() {
        val body = OkHttpClient().newCall(Request.Builder()
            .url("https://api.gsplay.test/1111/obter_usuario.php?servidor=1&device_id=outro&usuario=GS100").build()).execute().body!!.string()
        Players.loginPrefs("tipo_login" to "sv", "server_gs" to "gsplay.test", "pin_sv" to "1111", "servidor_nome" to "1",
            "cs_auth" to JSONObject(body).getString("cs_auth"), "servidor_tempo" to System.currentTimeMillis())
        Settings.Secure.putString(Players.context.contentResolver, Settings.Secure.ANDROID_ID, "este-aparelho")
        val activity = start()
        activity.startPing()
        Players.idle(30_000)
        Players.waitFor("ServerSelect") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == ServerSelect::class.java.name
        }
        assertTrue(activity.isFinishing)
    }
}
