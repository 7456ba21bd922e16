package com.gs.player

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Home screen, started with the prefs an Xtream login leaves (sync dates fresh, so no dialog opens by itself)
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val exp = System.currentTimeMillis() / 1000 + 30 * 86400
    private val db get() = AppDatabase.getDatabase(ctx)

    @Before
    fun emptyDb() = Thread { db.clearAllTables() }.run { start(); join() }

    private fun login(vararg extra: Pair<String, Any>) = ctx.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit().apply {
        putString("server_url", "http://127.0.0.1:8088"); putString("username", "teste"); putString("password", "1234")
        putString("exp_date", exp.toString()); putString("tipo_login", "xc"); putString("server_gs", "gsplay.test")
        listOf("canais", "filmes", "series").forEach { putLong("ultima_atualizacao_$it", System.currentTimeMillis()) }
        extra.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putString(k, v.toString()) }
    }.commit()

    private fun start(vararg extra: Pair<String, Any>): MainActivity {
        login(*extra)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(what, cond())
    }

    private fun oneChannel() = runBlocking {
        db.channelDao().insertChannels(listOf(ChannelEntity("1", 1, "C", null, 1, null, null, null, null, null, null, null, "1", null, null)))
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun <T : View> Dialog.v(id: Int): T = findViewById(id)
    private fun editIn(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }

    @Test
    fun labelsShowAccountAndPanelFlagsHideAndBlock() {
        val act = start("tipo_login" to "pin", "mostrarAcessoLogado" to true, "mostrarDataExpiracao" to false,
            "canaisStatus" to false, "filmesSeriesStatus" to true, "desativarAplicativo" to true)
        val fmt = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale("pt", "BR")).apply { timeZone = TimeZone.getTimeZone("America/Sao_Paulo") }
        assertEquals("Acesso: teste", act.findViewById<TextView>(R.id.tvUsuario).text.toString())
        assertEquals("Expiração: " + fmt.format(Date(exp * 1000)), act.findViewById<TextView>(R.id.tvVencimento).text.toString())
        assertEquals(View.GONE, act.findViewById<View>(R.id.tvVencimento).visibility)
        assertEquals(View.GONE, act.findViewById<View>(R.id.btnCanais).visibility)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.btnFilmes).visibility)
        ShadowLooper.idleMainLooper()
        assertTrue(dialog().isShowing)
        assertTrue(dialog().v<TextView>(R.id.tv_message).text.startsWith("Aplicativo bloqueado será fechado em"))
    }

    @Test
    fun clockStopsWhenTheScreenIsDestroyed() {
        login()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val time = controller.get().findViewById<TextView>(R.id.txt_time_ch)
        controller.pause().stop().destroy()
        Thread.sleep(200); ShadowLooper.idleMainLooper()
        val shown = time.text.toString()
        Thread.sleep(2100); ShadowLooper.idleMainLooper()
        assertEquals(shown, time.text.toString())
    }

    @Test
    fun syncFillsTablesAndKeepsFavourite() {
        val act = start()
        MainActivity.showUpdateDialog(act, "canais")
        val live = dialog()
        waitFor("channels and EPG") { live.v<View>(R.id.check1).visibility == View.VISIBLE && live.v<View>(R.id.check4).visibility == View.VISIBLE }
        MainActivity.showUpdateDialog(act, "filmes")
        val vod = dialog()
        waitFor("movies") { vod.v<View>(R.id.check2).visibility == View.VISIBLE }
        MainActivity.showUpdateDialog(act, "series")
        val ser = dialog()
        waitFor("series") { ser.v<View>(R.id.check3).visibility == View.VISIBLE }
        runBlocking {
            assertTrue(db.channelDao().getAllChannels().any { it.name == "GS Notícias HD" && it.categoryId == "1" })
            assertTrue(db.categoryDao().getAllChannelCategories().any { it.categoryName == "Esportes" })
            assertTrue(db.epgDao().getEpgForChannel("gsnoticias.br").isNotEmpty())
            assertTrue(db.movieDao().getAll().any { it.name == "Resgate no Porto" })
            assertTrue(db.seriesDao().getAll().any { it.name == "Cidade Submersa" })
            db.channelDao().setFavorite("101", true)
        }
        MainActivity.showUpdateDialog(act, "canais")
        val again = dialog()
        waitFor("second channel sync") { again.v<View>(R.id.check1).visibility == View.VISIBLE }
        runBlocking { assertEquals(listOf("101"), db.channelDao().getFavoriteChannels().map { it.id }) }
    }

    @Test
    fun syncKeepsFavouriteRenamedOnServer() {
        val act = start()
        runBlocking {
            db.movieDao().insertAll(listOf(MovieEntity("1001", 1, "Resgate", 1001, "movie", null, null, null, null, "10", "mp4", null, null, true)))
            db.seriesDao().insertAll(listOf(SeriesEntity("2001", 1, "Cidade", "2001", null, null, "", null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, "20", null, isFavorite = true)))
        }
        MainActivity.showUpdateDialog(act, "filmes")
        val vod = dialog()
        waitFor("movies") { vod.v<View>(R.id.check2).visibility == View.VISIBLE }
        MainActivity.showUpdateDialog(act, "series")
        val ser = dialog()
        waitFor("series") { ser.v<View>(R.id.check3).visibility == View.VISIBLE }
        runBlocking {
            assertEquals("Resgate no Porto", db.movieDao().getMovieById(1001)?.name)
            assertEquals("Cidade Submersa", db.seriesDao().getSeriesById(2001)?.name)
        }
    }

    @Test
    fun topRowsShowStubTitlesAndOpenDetails() {
        val act = start()
        MainActivity.showUpdateDialog(act, "filmes")
        val vod = dialog()
        waitFor("movies") { vod.v<View>(R.id.check2).visibility == View.VISIBLE }
        val rv = act.findViewById<RecyclerView>(R.id.recyclerViewTopMovies)
        waitFor("top-10 movies") { (rv.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("O Casamento da Tia Lurdes", holder.itemView.findViewById<TextView>(R.id.textViewTitle).text.toString())
        holder.itemView.performClick()
        waitFor("details opened") { shadowOf(act).peekNextStartedActivity() != null }
        val next = shadowOf(act).nextStartedActivity
        assertEquals(VodsDetailsActivity::class.java.name, next.component?.className)
        assertEquals("1003", next.getStringExtra("contentId"))
    }

    @Test
    fun parentalPasswordCreatedThenChanged() {
        val act = start()
        val prefs = act.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        act.findViewById<View>(R.id.passwordAdulto).performClick()
        dialog().v<EditText>(R.id.senhaNovaInput).setText("1234")
        dialog().v<View>(R.id.btnSalvar).performClick()
        assertEquals("1234", prefs.getString("senha_adulto", null))
        act.findViewById<View>(R.id.passwordAdulto).performClick()
        val change = dialog()
        change.v<EditText>(R.id.senhaAtualInput).setText("9999")
        change.v<EditText>(R.id.senhaNovaInput).setText("5678")
        change.v<View>(R.id.btnSalvar).performClick()
        assertEquals("Senha atual incorreta!", ShadowToast.getTextOfLatestToast())
        change.v<EditText>(R.id.senhaAtualInput).setText("1234")
        change.v<View>(R.id.btnSalvar).performClick()
        assertEquals("5678", prefs.getString("senha_adulto", null))
    }

    private fun reset(act: MainActivity, code: String) {
        act.findViewById<View>(R.id.reset).performClick()
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = dialog() as AlertDialog
        editIn(confirm.window!!.decorView)!!.setText(code)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun resetNeeds0000ThenEmptiesPrefsAndDbAndOpensLogin() {
        val act = start()
        oneChannel()
        val prefs = act.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        reset(act, "1111")
        assertEquals("Senha incorreta!", ShadowToast.getTextOfLatestToast())
        assertEquals("teste", prefs.getString("username", null))
        reset(act, "0000")
        assertTrue(prefs.all.isEmpty())
        waitFor("login opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
        runBlocking { assertTrue(db.channelDao().getAllChannels().isEmpty()) }
    }

    @Test
    fun logoutOpensScreenOfLoginType() {
        val xc = start()
        xc.findViewById<View>(R.id.desconectar).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(xc).nextStartedActivity.component?.className)
        val sv = start("tipo_login" to "sv", "canaisStatus" to true, "filmesSeriesStatus" to true)
        sv.findViewById<View>(R.id.desconectar).performClick()
        assertEquals(ServerSelect::class.java.name, shadowOf(sv).nextStartedActivity.component?.className)
    }

    @Test
    fun sectionsOpenTheirScreenOrTheUpdateDialog() {
        val act = start()
        val before = ShadowDialog.getLatestDialog()
        act.findViewById<View>(R.id.btnSeries).performClick()
        waitFor("update dialog for empty series") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.v<View>(R.id.statusSeries).visibility == View.VISIBLE } }
        oneChannel()
        act.findViewById<View>(R.id.btnCanais).performClick()
        waitFor("player opened") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
    }
}
