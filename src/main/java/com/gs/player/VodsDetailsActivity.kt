/*
 * Shows the detail screen for a movie or series picked elsewhere, reading the content type and
 * numeric id from the launching intent. onCreate binds the views and starts a loader coroutine for
 * the right type. The showMovieDetails and showSeriesDetails methods fill the header from a Room
 * entity and then ask the server for full info through a Retrofit client built by createApi.
 * onResume checks how long a 'sv' login has been idle and, from the second call on, reloads the
 * entity from Room. The companion holds helpers that other classes call with this activity passed
 * in, plus a capped recently-watched store in SharedPreferences.
 */
package com.gs.player

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.gs.player.adapters.EpisodeAdapter
import com.gs.player.api.PlayerApi
import com.gs.player.room.AppDatabase
import com.gs.player.room.MovieDao
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesDao
import com.gs.player.room.SeriesEntity
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import app.model.SeriesEpisode
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.TreeMap

class VodsDetailsActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun showSeasonEpisodes(
            seasons: List<Int>,
            episodesBySeason: TreeMap<Int, List<SeriesEpisode>>,
            adapter: EpisodeAdapter,
            activity: VodsDetailsActivity,
            currentSelectedSeasonIndex: Int
        ) {
            // Throws if the index is outside seasons, so callers must keep it in range; a season
            // with no map entry falls back to an empty list and shows a count of 0.
            val selectedSeason = seasons[currentSelectedSeasonIndex]
            val episodes = episodesBySeason[selectedSeason] ?: emptyList()
            adapter.setEpisodes(episodes)
            activity.txtbtnTemporada.text = "${selectedSeason.toString()} - Temporada"
            activity.totalEpisodios.text = "EPISÓDIOS: (${episodes.size})"
        }

        fun onButtonFocusChange(
            activity: VodsDetailsActivity,
            backgroundColorFocused: Int,
            defaultTextColor: Int,
            v: View,
            hasFocus: Boolean
        ) {
            // Focused views grow 7% over 150 ms and shrink back when focus leaves; only the 'ver
            // mais' text also changes colour, since the other buttons are layouts rather than
            // TextViews.
            if (hasFocus) {
                v.animate().scaleX(1.07f).scaleY(1.07f).setDuration(150).start()
                if (v == activity.vermais) {
                    (v as TextView).setTextColor(backgroundColorFocused)
                }
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
                if (v == activity.vermais) {
                    (v as TextView).setTextColor(defaultTextColor)
                }
            }
        }

        /**
         * Builds a new OkHttp client and Retrofit instance on every call, so each request pays for
         * its own setup.
         */
        fun createApi(serverUrl: String): PlayerApi {
            // Resolve os nomes via DNS-over-HTTPS
            val dns = DnsOverHttps.Builder()
                .client(OkHttpClient())
                .url("https://dns.google/dns-query".toHttpUrl())
                .build()
            // Host names for the content server are resolved by the DNS-over-HTTPS resolver above,
            // which sends its own queries through a separate plain OkHttpClient.
            val client = OkHttpClient.Builder()
                .dns(dns)
                .addInterceptor(DetailsBraceFixInterceptor())
                .build()
            // Lenient parsing lets Gson accept loosely formed JSON, and the two registered
            // adapters change how the integer and float types are decoded.
            val gson = GsonBuilder()
                .setLenient()
                .registerTypeAdapter(IntegerTypeToken().type, NullableNumberDeserializer(0))
                .registerTypeAdapter(FloatTypeToken().type, NullableNumberDeserializer(1))
                .create()
            // Retrofit requires a base URL that ends in a slash, hence the appended '/'.
            return Retrofit.Builder()
                .baseUrl("$serverUrl/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(PlayerApi::class.java)
        }

        @JvmStatic
        fun saveRecentlyWatched(context: Context, type: String, id: String, value: String?) {
            val sharedPreferences = context.getSharedPreferences("GSPlayer", 0)
            // Lower-casing makes 'FILMES' and 'SERIES' match; any type not listed returns early
            // and nothing is saved.
            val key = when (type.lowercase(Locale.ROOT)) {
                "filmes" -> "recently_watched_movies_map"
                "series" -> "recently_watched_series_map"
                "séries" -> "recently_watched_series_map"
                "movie" -> "recently_watched_movies_map"
                else -> return
            }
            // Removing the id before putting it again moves an existing entry to the end, so
            // insertion order marks recency in this map.
            val json = JSONObject(sharedPreferences.getString(key, "{}"))
            json.remove(id)
            json.put(id, value)
            // Mantém apenas os 20 itens mais recentes
            val keys = json.keys().asSequence().toList()
            // Drops the oldest entries beyond 20; for example, with 23 keys the first 3 in
            // insertion order are removed.
            if (keys.size > 20) {
                for (oldKey in keys.take(keys.size - 20)) {
                    json.remove(oldKey)
                }
            }
            sharedPreferences.edit().putString(key, json.toString()).apply()
        }
    }

    /**
     * Every lateinit view is assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nameVod: TextView
    private lateinit var ratingBar: MaterialRatingBar
    private lateinit var vodCapa: ImageView
    lateinit var direcao: TextView
    lateinit var lancamento: TextView
    lateinit var genero: TextView
    lateinit var enredo: TextView
    private lateinit var banner: ImageView
    lateinit var vermais: TextView
    lateinit var btnTemporada: LinearLayout
    lateinit var txtbtnTemporada: TextView
    lateinit var totalEpisodios: TextView
    lateinit var recyclerEp: RecyclerView
    /**
     * Null until an adapter is set; onResume only refreshes it when it is present.
     */
    var adapter: EpisodeAdapter? = null
    lateinit var elenco: TextView
    lateinit var enredoFilmes: TextView
    lateinit var txtElencoEnredo: TextView
    lateinit var txtPlay: TextView
    lateinit var detalhesFilmesLinear: LinearLayout
    lateinit var duracaoLinear: LinearLayout
    lateinit var txtDuracao: TextView
    lateinit var btnReproduzir: LinearLayout
    lateinit var linearLoading: LinearLayout

    /**
     * Opened on first use, so the reload in onResume runs the first open inside its IO block.
     */
    val appDatabase: AppDatabase by lazy {
        AppDatabase.getDatabase(this)
    }
    val movieDao: MovieDao by lazy {
        appDatabase.movieDao()
    }

    val seriesDao: SeriesDao by lazy {
        appDatabase.seriesDao()
    }

    /**
     * Stays false through the first onResume, so the load started by onCreate is not repeated
     * right after it.
     */
    private var jaExecutouNoOnCreate = false
    private val type = "series"
    private var episodes: List<SeriesEpisode> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_series_detail)
        // Fullscreen flags plus immersive system UI flags hide the status and navigation bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // Inicializa as views
        nameVod = findViewById(ViewIds.name_vod)
        ratingBar = findViewById(ViewIds.ratingBar)
        vodCapa = findViewById(ViewIds.vod_capa)
        direcao = findViewById(ViewIds.direcao)
        lancamento = findViewById(ViewIds.lancamento)
        genero = findViewById(ViewIds.genero)
        enredo = findViewById(ViewIds.enredo)
        banner = findViewById(ViewIds.banner)
        vermais = findViewById(ViewIds.verMais)
        btnTemporada = findViewById(ViewIds.btn_temporadas)
        txtbtnTemporada = findViewById(ViewIds.txt_temporadas)
        totalEpisodios = findViewById(ViewIds.totalEpisodios)
        recyclerEp = findViewById(ViewIds.recycler_Episodios)
        elenco = findViewById(ViewIds.elenco)
        enredoFilmes = findViewById(ViewIds.enredoFilmes)
        txtElencoEnredo = findViewById(ViewIds.txt_elenco_enredo)
        txtPlay = findViewById(ViewIds.text_play)
        detalhesFilmesLinear = findViewById(ViewIds.detalhesFilmesLinear)
        duracaoLinear = findViewById(ViewIds.duracao_Linear)
        txtDuracao = findViewById(ViewIds.duracao_filme)
        btnReproduzir = findViewById(ViewIds.btn_reproduzir)
        linearLoading = findViewById(ViewIds.linear_Loading)

        // ✅ DECIDE QUAL FUNÇÃO CHAMAR BASEADO NO TIPO DE CONTEÚDO
        val contentType = intent.getStringExtra("contentType")
        // A missing or non-numeric id becomes null, which closes the screen before any loading
        // starts.
        val streamId = intent.getStringExtra("contentId")?.toIntOrNull()

        if (streamId == null) {
            Log.e("VODS_DETAILS", "ID inválido")
            finish()
            return
        }

        // Only the exact upper-case values 'FILMES' and 'SERIES' are accepted; each load runs in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        when (contentType) {
            "FILMES" -> {
                lifecycleScope.launch {
                    VodDetailsCoroutine(this@VodsDetailsActivity, streamId).invoke(this)
                }
            }

            "SERIES" -> {
                lifecycleScope.launch {
                    SeriesDetailsLoader(this@VodsDetailsActivity, streamId).load()
                }
            }

            else -> {
                Log.e("VODS_DETAILS", "Tipo de conteúdo inválido")
                finish()
            }
        }

        // Configura os botões
        val buttons = listOf(btnReproduzir, btnTemporada, vermais)
        buttons.forEach { btn ->
            btn.isFocusable = true
            // The blue colour is used for focused text and the orange colour is restored when
            // focus leaves.
            val backgroundColorFocused = getColor(ColorResources.azul)
            val defaultTextColor = getColor(ColorResources.laranja)

            btn.setOnFocusChangeListener { v, hasFocus ->
                onButtonFocusChange(this@VodsDetailsActivity, backgroundColorFocused, defaultTextColor, v, hasFocus)
            }

        }

        // Registered once the buttons are set up, so the listener runs before the play button is
        // first drawn.
        btnReproduzir.viewTreeObserver.addOnPreDrawListener(PlayButtonFocusOnPreDraw(this@VodsDetailsActivity))
    }

    fun showMovieDetails(movie: MovieEntity) {
        nameVod.text = movie.name ?: "N/A"
        // A rating string that cannot be parsed shows as zero stars instead of failing.
        ratingBar.rating = movie.rating?.toFloatOrNull() ?: 0.0f
        // Glide rejects loads for a destroyed activity, so images are skipped when the screen is
        // closing.
        if (!isFinishing && !isDestroyed) {
            Glide.with(this)
                .load(movie.streamIcon)
                .placeholder(DrawableIds.gs_player_blackvod)
                .error(DrawableIds.gs_player_blackvod)
                .into(vodCapa)
            // The banner reuses the movie's stream icon, as the movie entity supplies no separate
            // banner image here.
            Glide.with(this).load(movie.streamIcon).into(banner)
        }
        val streamId = movie.streamId
        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val serverUrl = sharedPreferences.getString("server_url", null)
        val username = sharedPreferences.getString("username", null)
        val password = sharedPreferences.getString("password", null)
        // The server request needs the URL, username and password all non-empty; if any is
        // missing, only an error is logged and the header keeps its Room data.
        if (!serverUrl.isNullOrEmpty() && !username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            createApi(serverUrl).getVodInfo(username, password, streamId)
                .enqueue(MovieDetailsCallback(this, sharedPreferences, streamId))
            return
        }
        Log.e("VODS_DETAILS", "Erro: Configuração inválida!")
    }

    fun showSeriesDetails(series: SeriesEntity) {
        nameVod.text = series.name ?: "Sem título"
        // A null plot shows a fallback text in the synopsis field, while the 'ver mais' listener
        // gets 'N/A' instead.
        ratingBar.rating = series.rating?.toFloat() ?: 0.0f
        enredo.text = series.plot ?: "Não disponível"
        val plot = series.plot ?: "N/A"
        vermais.setOnClickListener(SynopsisClickListener(this, plot, 0))
        if (!isFinishing && !isDestroyed) {
            Glide.with(this)
                .load(series.cover)
                .placeholder(DrawableIds.gs_player_blackvod)
                .error(DrawableIds.gs_player_blackvod)
                .into(vodCapa)
            Glide.with(this).load(series.banner).into(banner)
        }
        val seriesIdText = series.seriesId
        // A series id that is null or not numeric stops here, after the header and images are
        // already filled.
        val seriesId = seriesIdText?.toIntOrNull()
        if (seriesId == null) {
            Log.e("SERIES_DETAILS", "Erro: ID da série inválido!")
            return
        }
        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val serverUrl = sharedPreferences.getString("server_url", null)
        val username = sharedPreferences.getString("username", null)
        val password = sharedPreferences.getString("password", null)
        if (!serverUrl.isNullOrEmpty() && !username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            createApi(serverUrl).getSeriesInfo(username, password, seriesId)
                .enqueue(SeriesDetailsCallback(this, seriesIdText!!))
            return
        }
        Log.e("SERIES_DETAILS", "Erro: Configuração inválida!")
    }

    fun showCustomToast(context: Context, message: String) {
        // Inflated with no parent because the view is handed straight to the Toast.
        val view = LayoutInflater.from(context).inflate(LayoutIds.custom_erro_senha, null)
        view.findViewById<TextView>(ViewIds.text).text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onResume() {
        super.onResume()

        // Atualiza o adapter se necessário
        adapter?.notifyDataSetChanged()

        // Verifica o tempo de ausência para login do tipo 'sv'
        val sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        // The idle check only applies to the 'sv' login type; other types just log when
        // BuildConfig.LOGS is on.
        val loginType = sharedPreferences.getString("tipo_login", null)

        if (loginType != "sv") {
            if (BuildConfig.LOGS) {
                Log.d("verificarSv", "Tipo de login não é 'sv', verificação ignorada.")
            }
        } else {
            // A stored value of 0 means no server timestamp was saved, so no timeout is applied.
            val servidorTempo = sharedPreferences.getLong("servidor_tempo", 0L)

            if (servidorTempo != 0L) {
                val currentTime = System.currentTimeMillis()
                // 900000 ms is 15 minutes; a timestamp saved at 10:00 sends the user back to
                // server selection from 10:15 on, with the boundary included by >=.
                if (currentTime - servidorTempo >= 900000L) {
                    Toast.makeText(this, "Ausência de 15 minutos. Redirecionando para login.", Toast.LENGTH_SHORT).show()
                    val intent = Intent(this, ServerSelect::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    if (BuildConfig.LOGS) {
                        Log.d("TimeCheck", "Ainda não passaram 15 minutos.")
                    }
                }
            } else {
                if (BuildConfig.LOGS) {
                    Log.e("TimeCheck", "Servidor tempo não encontrado.")
                }
            }
        }

        // ✅ RECARREGA OS DADOS DO CONTEÚDO CORRETO QUANDO A ACTIVITY RETORNA AO FOCO
        if (jaExecutouNoOnCreate) {
            // Recarrega os dados dependendo do tipo de conteúdo
            val contentType = intent.getStringExtra("contentType")
            // Parses the intent again the same way onCreate does, so a bad id closes the screen
            // here too.
            val streamId = intent.getStringExtra("contentId")?.toIntOrNull()

            if (streamId == null) {
                Log.e("VODS_DETAILS", "ID inválido")
                finish()
                return
            }

            when (contentType) {
                "FILMES" -> {
                    lifecycleScope.launch {
                        // The Room query runs on the IO dispatcher and the result is shown back on
                        // the main thread; a missing row leaves the screen as it was.
                        val movie = withContext(Dispatchers.IO) { movieDao.getMovieById(streamId) }
                        if (movie != null) {
                            showMovieDetails(movie)
                        }
                    }
                }

                "SERIES" -> {
                    lifecycleScope.launch {
                        val series = withContext(Dispatchers.IO) { seriesDao.getSeriesById(streamId) }
                        if (series != null) {
                            showSeriesDetails(series)
                        }
                    }
                }

                else -> {
                    Log.e("VODS_DETAILS", "Tipo de conteúdo inválido")
                    finish()
                }
            }
            Log.d("VODS_DETAILS", "onResume chamado (jaExecutouNoOnCreate = $jaExecutouNoOnCreate)")
        }

        // Set after the first check, so every later onResume, such as returning from the player,
        // reloads the details.
        jaExecutouNoOnCreate = true
    }

}
