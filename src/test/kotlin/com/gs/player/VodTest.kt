package com.gs.player

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.EpisodeInfo
import app.model.SeriesEpisode
import com.gs.player.adapters.EpisodeAdapter
import com.gs.player.room.AppDatabase
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import com.gs.player.server.ServerSelect
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

// Needs `bash stubs/start.sh`: details come from the stub's get_vod_info / get_series_info, streams from its /movie and /series.
@RunWith(RobolectricTestRunner::class)
class VodTest {
    private lateinit var db: AppDatabase
    private val prefs get() = Players.context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

    private fun movie(id: Int, name: String, cat: String, ext: String, fav: Boolean = false) =
        MovieEntity("$id", id, name, id, "movie", null, "7.0", 3.5, null, cat, ext, null, null, fav)

    @Before
    fun fillDb() = runBlocking {
        Players.loginPrefs("recently_watched_movies_map" to "{\"1001\":\"Resgate no Porto\"}")
        db = Players.emptyDb()
        withContext(Dispatchers.IO) {
            db.categoryDao().insertMovieCategories(listOf(MovieCategoryEntity(categoryId = "10", categoryName = "Ação"),
                MovieCategoryEntity(categoryId = "12", categoryName = "+18 Filmes")))
            db.movieDao().insertAll(listOf(movie(1001, "Resgate no Porto", "10", "mp4", fav = true),
                movie(1002, "Fuga Sobre Trilhos", "10", "mkv"), movie(1005, "Noite Proibida", "12", "mp4")))
            db.seriesDao().insertAll(listOf(SeriesEntity("2001", 1, "Cidade Submersa", "2001", "Cidade Submersa", null, "", null,
                "series", null, null, 8, 4.0, null, null, null, null, null, null, null, "45", "20", "[20]")))
        }
    }

    private fun browser(): PlayerVodActivity {
        val intent = Intent(Players.context, PlayerVodActivity::class.java).putExtra("tipoConteudo", "filmes")
        val activity = Robolectric.buildActivity(PlayerVodActivity::class.java, intent).setup().get()
        Players.waitFor("titles of the first category") { activity.vodAdapter.count > 0 }
        return activity
    }

    private fun titles(activity: PlayerVodActivity) = (0 until activity.vodAdapter.count).map { (activity.vodAdapter.getItem(it) as MovieEntity).name }

    private fun details(type: String, id: String) = Robolectric.buildActivity(VodsDetailsActivity::class.java,
        Intent(Players.context, VodsDetailsActivity::class.java).putExtra("contentType", type).putExtra("contentId", id)).setup().get()

    @Test
    fun categoriesWithCountsRecentFavouritesAndAdultLock() {
        val activity = browser()
        val categories = (0 until activity.categoryAdapterVod.count).map {
            val pair = activity.categoryAdapterVod.getItem(it) as Pair<*, *>
            (pair.first as MovieCategoryEntity).categoryName to pair.second
        }
        assertEquals(listOf("TODOS FILMES" to 3, "ASSISTIDOS RECENTEMENTE" to 1, "FAVORITOS" to 1, "Ação" to 2, "+18 Filmes" to 1), categories)
        assertEquals(listOf("Resgate no Porto", "Fuga Sobre Trilhos"), titles(activity))

        activity.checkAdultAndOpen(MovieCategoryEntity(categoryId = "12", categoryName = "+18 Filmes"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.senhaInput).setText("9999")
        dialog.findViewById<LinearLayout>(R.id.btnConfirmar).performClick()
        Players.idle(500)
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.senhaInput).setText("0000")
        dialog.findViewById<LinearLayout>(R.id.btnConfirmar).performClick()
        Players.waitFor("adult titles") { titles(activity) == listOf("Noite Proibida") }
    }

    @Test
    fun clockStopsWithTheScreen() {
        val intent = Intent(Players.context, PlayerVodActivity::class.java).putExtra("tipoConteudo", "filmes")
        val controller = Robolectric.buildActivity(PlayerVodActivity::class.java, intent).setup()
        val clock = controller.get().findViewById<TextView>(R.id.txt_time_ch)
        controller.pause().stop().destroy()
        Players.idle(100)
        clock.text = ""
        repeat(15) { Players.idle(100); Thread.sleep(100) }
        assertEquals("", clock.text.toString())
    }

    @Test
    fun gridSearchAndLongPressFavourite() {
        val activity = browser()
        activity.checkAdultAndOpen(MovieCategoryEntity(categoryId = "10", categoryName = "Ação"))
        Players.waitFor("category titles") { activity.findViewById<TextView>(R.id.name_Categoriatxt).text.endsWith("Ação") }
        assertEquals(2, activity.vodAdapter.count)

        activity.findViewById<ImageButton>(R.id.btn_show_search_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_text_search).setText("Fuga")
        Players.waitFor("search result") { titles(activity) == listOf("Fuga Sobre Trilhos") }

        activity.vodAdapter.getView(0, null, activity.gridView).performLongClick()
        Players.waitFor("favourite saved") { runBlocking { withContext(Dispatchers.IO) { db.movieDao().countFavorites() } } == 2 }
    }

    @Test
    fun movieDetailsAndSeriesSeasonsWithWatchedMarks() {
        val movie = details("FILMES", "1001")
        // Retrofit calls back on its own thread under Robolectric: the loader is hidden last
        Players.waitFor("movie details") { movie.linearLoading.visibility == View.GONE }
        assertEquals("Ação, Suspense", movie.genero.text.toString())
        assertEquals("Ana Costa", movie.direcao.text.toString())
        assertEquals("14-05-2021", movie.lancamento.text.toString())
        assertEquals("Um mergulhador tenta salvar a tripulação de um navio preso no porto.", movie.enredoFilmes.text.toString())

        prefs.edit().putInt("last_episode_index_series_2001", 3).putStringSet("opened_episodes_series", setOf("20021")).commit()
        val series = details("SERIES", "2001")
        Players.waitFor("episodes") { series.txtPlay.text == "Continuar EP 1" }
        assertEquals("2 - Temporada", series.txtbtnTemporada.text.toString())
        val adapter: EpisodeAdapter = series.adapter!!
        val holder = adapter.onCreateViewHolder(series.recyclerEp, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.watchedIndicator.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.watchedIndicator.visibility)

        series.btnTemporada.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals("1 - Temporada", series.txtbtnTemporada.text.toString())
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun moviePlaysItsUrlAndResumes() {
        prefs.edit().putLong("progress_1002", 5_000).commit()
        val movie = details("FILMES", "1002")
        Players.waitFor("movie details") { movie.linearLoading.visibility == View.GONE }
        movie.btnReproduzir.performClick()
        val intent = shadowOf(movie).nextStartedActivity
        val player = Robolectric.buildActivity(PlayngVodActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1:8088/movie/teste/1234/1002.mkv", player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.exoPlayer.currentPosition in 5_000L..6_000L)
    }

    @Test
    fun nextEpisodeMovesOnAndSavesTheIndex() {
        val episodes = arrayListOf(SeriesEpisode("20011", "Episódio 1", 1, 1, EpisodeInfo("45", "", "8", null)),
            SeriesEpisode("20012", "Episódio 2", 1, 2, EpisodeInfo("45", "", "8", null)))
        val intent = Intent(Players.context, PlayngVodActivity::class.java).putExtra("tipo", "series").putExtra("url", "20011")
            .putParcelableArrayListExtra("episodes", episodes).putExtra("current_episode_index", 0).putExtra("series_id", "2001")
        val player = Robolectric.buildActivity(PlayngVodActivity::class.java, intent).setup().get()
        player.findViewById<LinearLayout>(R.id.proximo_Ep).performClick()
        assertEquals("http://127.0.0.1:8088/series/teste/1234/20012.mp4", player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(1, prefs.getInt("last_episode_index_series_2001", -1))
    }

    @Test
    fun nextEpisodeIsAskedWithTheAppsUserAgent() {
        val agents = ConcurrentHashMap<String, String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> agents.putIfAbsent(ex.requestURI.path, ex.requestHeaders.getFirst("User-Agent") ?: ""); ex.sendResponseHeaders(404, -1); ex.close() }
            start()
        }
        try {
            Players.loginPrefs("server_url" to "http://127.0.0.1:${server.address.port}")
            val episodes = arrayListOf(SeriesEpisode("20011", "Episódio 1", 1, 1, EpisodeInfo("45", "", "8", null)),
                SeriesEpisode("20012", "Episódio 2", 1, 2, EpisodeInfo("45", "", "8", null)))
            val intent = Intent(Players.context, PlayngVodActivity::class.java).putExtra("tipo", "series").putExtra("url", "20011")
                .putParcelableArrayListExtra("episodes", episodes).putExtra("current_episode_index", 0).putExtra("series_id", "2001")
            val player = Robolectric.buildActivity(PlayngVodActivity::class.java, intent).setup().get()
            player.findViewById<LinearLayout>(R.id.proximo_Ep).performClick()
            Players.waitFor("episode 2 asked") { agents.containsKey("/series/teste/1234/20012.mp4") }
            assertEquals("GSPlayer/(Android)", agents["/series/teste/1234/20012.mp4"])
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun threeFailedTriesShowTheMaintenanceScreen() {
        // the stub has movie 1002 only as .mkv: without the extension the player asks for .mp4 and gets 404
        val intent = Intent(Players.context, PlayngVodActivity::class.java).putExtra("tipo", "movie").putExtra("url", "1002")
        val player = Robolectric.buildActivity(PlayngVodActivity::class.java, intent).setup().get()
        Players.waitFor("maintenance screen", seconds = 40) { player.findViewById<View>(R.id.manutencao).visibility == View.VISIBLE }
        assertEquals(3, player.currentRetryCount)
    }

    @Test
    fun fifteenMinutesAwayFromAnSvLoginGoesBackToServerSelect() {
        Players.loginPrefs("tipo_login" to "sv", "servidor_tempo" to System.currentTimeMillis() - 16 * 60_000L)
        val intent = Intent(Players.context, PlayngVodActivity::class.java).putExtra("tipo", "movie").putExtra("url", "1001")
        val player = Robolectric.buildActivity(PlayngVodActivity::class.java, intent).setup().get()
        assertEquals(ServerSelect::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        assertTrue(player.isFinishing)
    }
}
