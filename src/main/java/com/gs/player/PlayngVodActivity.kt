/*
 * Plays one movie or series episode from a URL built out of stored server credentials, runs an
 * on-screen overlay of seek, play/pause and episode buttons, and saves how far the user has
 * watched. onCreate binds the views, builds the URL and creates the ExoPlayer, then hands it to
 * initializePlayer, which prepares a progressive source over an OkHttp client and schedules a
 * delayed ping. switchToEpisode releases the player and repeats the same steps for a new episode.
 * Shared state lives in the activity: the player, two main-thread Handlers, the episode list with
 * currentEpisodeIndex, and the retry flags. The "GSPlayer" SharedPreferences file holds
 * credentials, positions per content, the last episode index per series and the set of opened
 * episodes, while companion functions take the activity as a parameter and read or change its
 * private members.
 */
package com.gs.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import com.gs.player.server.ServerSelect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.model.SeriesEpisode

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import kotlin.math.abs

/**
 * Fields declared lateinit are assigned in onCreate only after the content id and credential
 * checks pass, so an early finish leaves them unset and onDestroy has to test exoPlayer before
 * using it.
 */
class PlayngVodActivity : AppCompatActivity() {

    /**
     * Measured in whole seconds, unlike the millisecond positions written to preferences, and
     * compared against the played seconds in updateProgress to space out saves.
     */
    private var lastSavedPositionSeconds: Long = 0

    lateinit var exoPlayer: ExoPlayer

    private lateinit var pularEp: LinearLayout

    lateinit var playerView: PlayerView

    lateinit var seekBar: SeekBar

    lateinit var tempoAtual: TextView

    lateinit var tempoTotal: TextView

    private lateinit var btnVoltar: FrameLayout

    private lateinit var voltarEp: LinearLayout

    private lateinit var proximoEp: LinearLayout

    private lateinit var linearGeral: LinearLayout

    private lateinit var avancar10: LinearLayout

    private lateinit var voltar10: LinearLayout

    private lateinit var nomeVod: TextView

    private lateinit var frameTitulo: FrameLayout

    private lateinit var dataUsageTextView: TextView

    private lateinit var statusPlay: ImageView

    lateinit var manutencao: ImageView

    lateinit var progressBarVod: ProgressBar

    private lateinit var linearStatusPlay: LinearLayout

    lateinit var btnRefresh: FrameLayout

    /**
     * Incremented on every accepted startVideoLoad call and reset to 0 by refreshPlayback,
     * switchToEpisode and resetRetryCount; compared with maxRetries only through the companion
     * getters.
     */
    var currentRetryCount: Int = 0

    /**
     * True from the moment startVideoLoad launches a retry until something clears it
     * (refreshPlayback, switchToEpisode or clearRetrying), and it blocks any further
     * startVideoLoad call while set.
     */
    private var isRetrying: Boolean = false

    val maxRetries: Int = 3

    /**
     * Full stream URL including username and password in its path; refreshPlayback needs it
     * non-null to restart playback.
     */
    var videoUrl: String? = null

    lateinit var contentId: String

    /**
     * Empty unless the launching intent carries an "episodes" list, in which case both episode
     * buttons and the skip button stay hidden, because each index check fails against size - 1 =
     * -1.
     */
    private var episodes: List<SeriesEpisode> = emptyList()

    /**
     * Index into episodes; the navigation helpers move it before switching, so it already points
     * at the target episode when switchToEpisode saves it.
     */
    var currentEpisodeIndex: Int = -1

    /**
     * Tracks whether the overlay (linearGeral and frameTitulo) is shown, so toggleControls and
     * onBackPressed know whether to hide it or act normally.
     */
    private var controlsVisible: Boolean = false

    /**
     * Fixed to "series", so the opened-episodes key is always "opened_episodes_series" and the
     * type test in updateProgress depends only on the episode index.
     */
    private val type: String = "series"

    var isPinging = false

    /**
     * Used only for the ping task, so onPause, onStop and onDestroy can cancel every ping with
     * removeCallbacksAndMessages without touching the overlay timers on handler.
     */
    val pingHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Carries the overlay auto-hide runnable, the progress tick, the delayed skip-button focus and
     * the delayed refresh-button focus.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    private lateinit var hideRunnable: Runnable

    /**
     * Once posted, it reposts itself every 1000 ms on handler until onDestroy or
     * showMaintenanceScreen removes it.
     */
    val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress(this@PlayngVodActivity)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Lets the first onResume skip scheduling the ping, because initializePlayer in onCreate has
     * already scheduled it; later resumes need to reschedule because onPause and onStop cancel it.
     */
    private var jaIniciouPingNoOnCreate = false

    /**
     * Reads and writes the maintenance image's visibility directly; true means the manutencao view
     * is VISIBLE, false sets it to GONE.
     */
    var isVodManutencao: Boolean
        get() = manutencao.visibility == View.VISIBLE
        set(value) { manutencao.visibility = if (value) View.VISIBLE else View.GONE }

    /**
     * Recomputed on every read, so after switchToEpisode changes contentId, saves and onResume
     * lookups use the new episode's key.
     */
    private val progressKey: String
        get() = "progress_$contentId"

    /**
     * Guards against overlapping retries: a second call while one is running returns without
     * counting. The flag is not cleared here, so the caller or the retry coroutine must clear it
     * before another retry can start.
     */
    fun startVideoLoad(url: String) {
        if (isRetrying) {
            return  // Evita entrar mai vezes enquanto já está tentando recarregar
        }
        isRetrying = true
        currentRetryCount++
        progressBarVod.visibility = View.VISIBLE

        // The retry runs in lifecycleScope on the main dispatcher, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            RetryPlaybackCoroutine(
                activity = this@PlayngVodActivity,
                url = url
            ).invoke()
        }
    }

    /**
     * Stores under "last_episode_index_series_<seriesId>", overwriting any earlier value; the
     * value is read back right away only so it can be logged.
     */
    private fun saveEpisodeIndex(episodeIndex: Int, seriesId: String) {
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        prefs.edit().putInt("last_episode_index_series_$seriesId", episodeIndex).apply()
        if (BuildConfig.LOGS) {
            Log.d("SAVE_EPISODE", "Salvando: seriesId=$seriesId | episodeIndex=$episodeIndex")
        }

        val savedIndex = prefs.getInt("last_episode_index_series_$seriesId", -1)
        if (BuildConfig.LOGS) {
            Log.d("SAVE_EPISODE", "Valor salvo verificado: seriesId=$seriesId | episodeIndex=$savedIndex")
        }
    }

    /**
     * Writes the player's position in milliseconds under progressKey. The write goes through
     * apply(), so it is asynchronous and its failures are not reported.
     */
    private fun savePlaybackPosition() {
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val position = exoPlayer.currentPosition
        prefs.edit().putLong(progressKey, position).apply()
        if (BuildConfig.LOGS) {
            Log.d("Posição do Player", "Salvando Posição $position para contentId: $contentId")
        }
    }

    /**
     * The play/pause click is registered on linearStatusPlay, and the icon is set to match
     * playWhenReady as it stands when this runs.
     */
    private fun setupPlayControls() {
        linearStatusPlay.setOnClickListener {
            return@setOnClickListener togglePlayPause(this)
        }
        updatePlayIcon(exoPlayer.playWhenReady)
    }

    /**
     * Has to run after each new ExoPlayer is built, because the controls listener is attached to
     * the player instance; switchToEpisode calls it again for this reason.
     */
    private fun setupPlayerListeners() {
        exoPlayer.addListener(VodControlsListener(this))
        // Buffered progress is drawn in the SeekBar's secondary progress, which updateProgress
        // fills from bufferedPosition.
        seekBar.secondaryProgressTintList = ContextCompat.getColorStateList(this, android.R.color.holo_orange_light)
        seekBar.setOnSeekBarChangeListener(VodSeekBarListener(this))
    }

    /**
     * Clears the retry state and the maintenance view, releases the old player, builds a fresh one
     * and attaches the same listeners as onCreate before initializePlayer prepares it. contentId
     * is set first so that progressKey and markEpisodeOpened refer to the new episode.
     */
    fun switchToEpisode(episodeIndex: Int, videoUrl: String, newContentId: String, seriesId: String) {
        Log.d("TROCAR_EPISODIO", "Trocando para o episódio: $newContentId")
        contentId = newContentId
        currentRetryCount = 0
        isRetrying = false
        playerView.visibility = View.VISIBLE
        manutencao.visibility = View.GONE
        this.videoUrl = videoUrl
        exoPlayer.stop()
        exoPlayer.release()
        // The old instance is released above, so all references (playerView.player and listeners)
        // must move to this new instance before playback starts.
        exoPlayer = ExoPlayer.Builder(this).build()
        playerView.player = exoPlayer
        exoPlayer.addListener(VodPlayerListener(this))
        exoPlayer.addAnalyticsListener(VodAnalyticsErrorListener(this))
        initializePlayer(videoUrl, newContentId)
        saveEpisodeIndex(episodeIndex, seriesId)
        markEpisodeOpened(newContentId)
        setupPlayerListeners()
        setupPlayControls()
        // Hides the overlay 5 seconds after the switch; this Handler is separate from handler, so
        // removing hideRunnable does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            hideOverlayLayout(this)
        }, 5000)
        // Both buttons are recomputed from the updated index, e.g. switching to index 0 hides
        // voltarEp.
        updateNavButtons()
        updateTitle()
    }

    fun updatePlayIcon(isPlaying: Boolean) {
        statusPlay.setBackgroundResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
    }

    /**
     * Only applies when the stored "tipo_login" is "sv". If "servidor_tempo" is at least 900,000
     * ms (15 minutes) old, it opens ServerSelect and finishes this activity. A missing value (0)
     * is only logged.
     */
    private fun checkSessionTimeout() {
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val type = prefs.getString("tipo_login", null)
        if (type != "sv") {
            if (BuildConfig.LOGS) {
                Log.d("verificarSv", "Tipo de login não é 'sv', verificação ignorada.")
            }
            return
        }

        val timeRead = prefs.getLong("servidor_tempo", 0L)

        if (timeRead == 0L) {
            if (BuildConfig.LOGS) {
                Log.e("TimeCheck", "Servidor tempo não encontrado.")
            }
        } else {
            val currentTime = System.currentTimeMillis()
            // Example: a timestamp stored at 1,000,000 and a current time of 1,900,000 give a
            // difference of 900,000, which triggers the redirect.
            if (currentTime - timeRead >= 900_000L) {
                Toast.makeText(this, "Ausência de 15 minutos. Redirecionando para login.", Toast.LENGTH_SHORT).show()
                val intent = Intent(this, ServerSelect::class.java)
                startActivity(intent)
                finish()
            } else {
                if (BuildConfig.LOGS) {
                    Log.d("TimeCheck", "Ainda não passaram 15 minutos.")
                }
            }
        }
    }

    @Suppress("ReplaceSetWithOf", "HardwareIds")
    @SuppressLint("InlinedApi", "UseKtx", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playng_vod)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // Any value other than "movie" or "series" ends the activity below when the URL is built.
        val tipo = intent.getStringExtra("tipo") ?: "movie"
        // The content id comes from the "url" extra; an absent or empty value closes the activity
        // before any view is bound.
        contentId = intent.getStringExtra("url").orEmpty()

        if (contentId.isEmpty()) {
            Log.e("PLAYNG_VOD", "ID de conteúdo inválido ou ausente")
            finish()
            return
        }

        manutencao = findViewById(R.id.manutencao)
        playerView = findViewById(R.id.player_view)
        seekBar = findViewById(R.id.customSeekBar)
        nomeVod = findViewById(R.id.nome_vod)
        tempoAtual = findViewById(R.id.tempo_atual)
        tempoTotal = findViewById(R.id.tempo_total)
        btnVoltar = findViewById(R.id.btn_voltar)
        frameTitulo = findViewById(R.id.frame_titulo)
        voltarEp = findViewById(R.id.voltar_Ep)
        proximoEp = findViewById(R.id.proximo_Ep)
        pularEp = findViewById(R.id.pularEp)
        statusPlay = findViewById(R.id.status_play)
        linearStatusPlay = findViewById(R.id.linear_status_play)
        linearGeral = findViewById(R.id.linearGeral)
        voltar10 = findViewById(R.id.voltar_10)
        avancar10 = findViewById(R.id.avancar_10)
        progressBarVod = findViewById(R.id.ProgressBarVod)
        btnRefresh = findViewById(R.id.btn_Refresh)
        dataUsageTextView = findViewById(R.id.data_usage)

        voltar10.setOnClickListener { seekBack10(this) }
        avancar10.setOnClickListener { seekForward10(this) }
        progressBarVod.visibility = View.VISIBLE
        // For movies both episode buttons start hidden, but updateNavButtons runs a few lines
        // later and sets them again from currentEpisodeIndex and the episodes list.
        if (tipo == "movie") {
            proximoEp.visibility = View.INVISIBLE
            voltarEp.visibility = View.INVISIBLE
        }
        playerView.requestFocus()
        // The runnable is created once so that the same instance can be removed and reposted each
        // time the 8-second auto-hide timer restarts.
        hideRunnable = Runnable { hidePlayerOverlay(this) }

        playerView.setOnClickListener { toggleControls(this) }
        manutencao.setOnClickListener { refreshPlayback(this) }
        // Hides the overlay and the skip button 5 seconds after creation, regardless of focus.
        Handler(Looper.getMainLooper()).postDelayed({
            hideAllControls(this)
        }, 5000)
        // Each button scales up and switches to the focused border when it gains focus or is
        // touched, and either event restarts the auto-hide timer.
        listOf(btnVoltar, linearStatusPlay, voltarEp, proximoEp, avancar10, voltar10, pularEp, btnRefresh).forEach { button ->
            button.isFocusable = true
            button.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                handleFocusChange(this, view, hasFocus)
            }
            // Returning false leaves the touch unconsumed, so the button's click listener still
            // fires.
            button.setOnTouchListener { view, event ->
                handleTouchFocus(this, view, event)
                false
            }
        }
        pularEp.setOnClickListener { playNextEpisode(this) }
        // Left and right D-pad presses on the seek bar seek by 15 s instead of moving the bar
        // directly.
        seekBar.setOnKeyListener { _, keyCode, event ->
            handleSeekKey(this, keyCode, event)
        }

        episodes = intent.getParcelableArrayListExtra<SeriesEpisode>("episodes") ?: emptyList()
        currentEpisodeIndex = intent.getIntExtra("current_episode_index", 0)

        updateNavButtons()
        updateTitle()

        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val serverUrl = prefs.getString("server_url", null)
        val username = prefs.getString("username", null)
        val password = prefs.getString("password", null)
        val containerExtension = intent.getStringExtra("container_extension") ?: "mp4"

        // Empty strings count as missing, just like nulls, so the URL is never built with a blank
        // part.
        if (serverUrl.isNullOrEmpty() || username.isNullOrEmpty() || password.isNullOrEmpty()) {
            Log.e("PLAYNG_VOD", "Credenciais inválidas")
            finish()
            return
        }
        // The URL has the form
        // <server_url>/<movie|series>/<username>/<password>/<contentId>.<ext>; for example, id 123
        // with the default extension ends in /123.mp4.
        videoUrl = if (tipo == "movie") {
            "$serverUrl/movie/$username/$password/$contentId.$containerExtension"
        } else if (tipo == "series") {
            "$serverUrl/series/$username/$password/$contentId.$containerExtension"
        } else {
            Log.e("PLAYNG_VOD", "Tipo desconhecido: $tipo")
            finish()
            return
        }
        if (BuildConfig.LOGS) Log.d("PLAYNG_VOD", "Tipo: $tipo, ID: $contentId")
        exoPlayer = ExoPlayer.Builder(this).build()
        playerView.player = exoPlayer
        exoPlayer.addListener(VodPlayerListener(this))
        exoPlayer.addAnalyticsListener(VodAnalyticsErrorListener(this))
        // The listeners are attached before initializePlayer so that the first prepare and error
        // events are delivered to them.
        initializePlayer(videoUrl!!, contentId)

        // The index is read from the intent again here; it matches currentEpisodeIndex because
        // nothing has changed that value since it was set above.
        val seriesId = intent.getStringExtra("series_id")
        val episodeIndex = intent.getIntExtra("current_episode_index", 0)

        if (seriesId != null && seriesId.isNotEmpty()) {
            saveEpisodeIndex(episodeIndex, seriesId)
            Log.d("SAVE_EPISODE", "Salvando último episódio assistido: série=$seriesId, episódio=$episodeIndex")
        }

        // The episode is recorded as opened even for movies, since the key comes from the constant
        // type field.
        markEpisodeOpened(contentId)
        setupPlayerListeners()
        btnVoltar.setOnClickListener {
            return@setOnClickListener finish()
        }

        setupPlayControls()
        btnRefresh.setOnClickListener {
            return@setOnClickListener refreshPlayback(this)
        }

        // The lambdas capture serverUrl, username and password as they were checked above, so
        // later changes to preferences do not reach these buttons.
        voltarEp.setOnClickListener {
            return@setOnClickListener playPreviousEpisode(this, seriesId, serverUrl, username, password, containerExtension)
        }

        proximoEp.setOnClickListener {
            return@setOnClickListener playNextEpisodeLink(this, seriesId, serverUrl, username, password, containerExtension)
        }
    }

    /**
     * Saves the position and stops playback. It also cancels any pending or repeating ping, and
     * onResume reschedules it.
     */
    override fun onPause() {
        super.onPause()
        savePlaybackPosition()
        exoPlayer.playWhenReady = false
        isPinging = false
        pingHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs the session check first, then seeks to the last saved position for the current content,
     * so returning to the activity resumes where onPause saved.
     */
    override fun onResume() {
        super.onResume()
        checkSessionTimeout()
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val savedPosition = prefs.getLong(progressKey, 0)
        exoPlayer.seekTo(savedPosition)
        // The flag is false only on the first resume after onCreate, whose initializePlayer has
        // already scheduled a ping.
        if (jaIniciouPingNoOnCreate) {
            schedulePing()
        }
        jaIniciouPingNoOnCreate = true
    }

    /**
     * Repeats the work of onPause so that position and ping state are consistent even if only
     * onStop is delivered.
     */
    override fun onStop() {
        super.onStop()
        savePlaybackPosition()
        exoPlayer.playWhenReady = false
        isPinging = false
        pingHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The player is not created when onCreate finishes early
        if (::exoPlayer.isInitialized) {
            savePlaybackPosition()
            exoPlayer.release()
        }
        // The progress tick would otherwise keep reposting itself on handler after the activity is
        // gone.
        handler.removeCallbacks(updateProgressRunnable)
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        isPinging = false
        pingHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The first back press hides a visible overlay and cancels its auto-hide timer; only a back
     * press with the overlay hidden leaves the activity.
     */
    override fun onBackPressed() {
        if (controlsVisible) {
            handler.removeCallbacks(hideRunnable)
            linearGeral.visibility = View.GONE
            frameTitulo.visibility = View.GONE
            controlsVisible = false
        } else {
            super.onBackPressed()
        }
    }

    /**
     * With 5 episodes, index 0 hides voltarEp and shows proximoEp, and index 4 shows voltarEp and
     * hides proximoEp; INVISIBLE keeps the layout space.
     */
    private fun updateNavButtons() {
        voltarEp.visibility = if (currentEpisodeIndex > 0) View.VISIBLE else View.INVISIBLE
        proximoEp.visibility = if (currentEpisodeIndex < episodes.size - 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Reads "tipo" from the intent on each call; for series an out-of-range index falls back to
     * the fixed "Episódio" label, and for movies the "title" extra is used, or "Filme" when it is
     * absent.
     */
    private fun updateTitle() {
        val tipo = intent.getStringExtra("tipo") ?: "movie"
        if (tipo.equals("series")) {
            val totalEpisodes = episodes.size
            if (currentEpisodeIndex in 0 until totalEpisodes) {
                nomeVod.text = episodes[currentEpisodeIndex].title
            } else {
                nomeVod.text = "Episódio"
            }
        } else {
            nomeVod.text = intent.getStringExtra("title") ?: "Filme"
        }
    }

    /**
     * Advances the index and refreshes the buttons before returning the new episode id, or returns
     * null without changing anything when already at the last episode.
     */
    fun moveToNextEpisode(): String? {
        if (currentEpisodeIndex < episodes.size - 1) {
            currentEpisodeIndex++
            updateNavButtons()
            return episodes[currentEpisodeIndex].id
        }
        return null
    }

    /**
     * Requires "tipo_login" to be "sv" and non-empty server_gs, username and servidor_nome. pin_sv
     * and cs_auth may be null and are passed through unchanged.
     */
    private fun schedulePing() {
        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val tipoLogin = prefs.getString("tipo_login", null)
        val pinSv = prefs.getString("pin_sv", null)

        if (BuildConfig.LOGS) {
            Log.d("PING", "pinSv definido: ${pinSv != null}")
        }

        if (tipoLogin != "sv") {
            Log.d("PING_USUARIO", "Tipo de login não é 'sv', ping não será iniciado.")
            return
        }

        val serverGs = prefs.getString("server_gs", null)
        val usuario = prefs.getString("username", null)
        val nomeServidor = prefs.getString("servidor_nome", null)
        val csAuth = prefs.getString("cs_auth", null)
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        if (serverGs.isNullOrEmpty() || usuario.isNullOrEmpty() || nomeServidor.isNullOrEmpty()) {
            if (BuildConfig.LOGS) {
                Log.e(
                    "PING_USUARIO",
                    "Dados inválidos para iniciar ping: servidor=$serverGs, usuario=$usuario, servidorNome=$nomeServidor"
                )
            }
            return
        }

        // Clearing first means repeated calls, one from each initializePlayer, leave only a single
        // pending ping.
        pingHandler.removeCallbacksAndMessages(null)
        // The first ping starts 30,000 ms after scheduling, and startPingTask then posts the
        // repeating task.
        pingHandler.postDelayed({
            startPingTask(this, nomeServidor, usuario, androidId, serverGs, pinSv, csAuth, prefs)
        }, 30000)
    }

    /**
     * SharedPreferences forbids changing the set returned by getStringSet, so a copy is edited and
     * written back; adding an id that is already present leaves the set unchanged.
     */
    private fun markEpisodeOpened(episodeId: String) {
        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val key = "opened_episodes_$type"
        val currentSet = prefs.getStringSet(key, mutableSetOf<String>())?.toMutableSet() ?: mutableSetOf()
        currentSet.add(episodeId)
        prefs.edit().putStringSet(key, currentSet).apply()
    }

    /**
     * Builds a new DNS-over-HTTPS resolver and OkHttp client on each call. It then sets and
     * prepares a progressive media source, schedules the ping, seeks to any saved position and
     * starts playback once the player is ready.
     */
    fun initializePlayer(url: String, contentId: String) {
        // Name resolution goes through DNS over HTTPS
        val dohDns = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://dns.google/dns-query".toHttpUrl())
            .build()
        // Redirects are followed, including changes between http and https, and every request goes
        // through UserAgentInterceptor.
        val okHttpClient = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .dns(dohDns)
            .addInterceptor(UserAgentInterceptor())
            .build()
        // This check can start ServerSelect and finish the activity, but the rest of this method
        // still runs.
        checkSessionTimeout()
        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
        progressBarVod.visibility = View.VISIBLE
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        // The key is built from the parameter, which matches progressKey because both callers pass
        // the id that contentId holds.
        val savedPosition = prefs.getLong("progress_$contentId", 0)
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        schedulePing()
        // A stored 0 or a missing value starts at the beginning; onResume seeks again afterwards
        // using progressKey.
        if (savedPosition > 0) {
            exoPlayer.seekTo(savedPosition)
            Log.d("EXOPLAYER", "Retomando do tempo: $savedPosition ms")
        }
        exoPlayer.playWhenReady = true
    }

    companion object {
        /**
         * Marks pinging as active and posts VodPingAndRestartTask on pingHandler right away,
         * giving it a new OkHttpClient and the stored preferences.
         */
        @JvmStatic
        fun startPingTask(
            activity: PlayngVodActivity,
            nomeServidor: String,
            usuario: String,
            androidId: String?,
            serverGs: String,
            pinSv: String?,
            csAuth: String?,
            prefs: SharedPreferences
        ) {
            activity.isPinging = true
            val client = OkHttpClient()

            val pingAndRestart = VodPingAndRestartTask(
                activity,
                nomeServidor,
                usuario,
                androidId,
                serverGs,
                pinSv,
                csAuth,
                client,
                prefs,
            )
            activity.pingHandler.post(pingAndRestart)
        }

        /**
         * Shows a long, centered toast with a custom view: custom_erro_senha when isError is true,
         * otherwise custom_check. Both layouts must contain a TextView with the id text.
         */
        @JvmStatic
        fun showToast(context: Context, message: String, isError: Boolean) {
            val inflater = LayoutInflater.from(context)
            val layout = if (isError) {
                inflater.inflate(R.layout.custom_erro_senha, null)
            } else {
                inflater.inflate(R.layout.custom_check, null)
            }
            val textView = layout.findViewById<TextView>(R.id.text)
            textView.text = message

            with(Toast(context)) {
                duration = Toast.LENGTH_LONG
                view = layout
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }

        /**
         * Hides only the title and the control bar; controlsVisible is left as it was.
         */
        @JvmStatic
        fun hidePlayerOverlay(activity: PlayngVodActivity) {
            activity.frameTitulo.visibility = View.GONE
            activity.linearGeral.visibility = View.GONE
        }

        /**
         * Clears both retry fields before calling startVideoLoad, so its guard lets the restart
         * through even during an ongoing retry. With no URL it shows an error toast instead.
         */
        @JvmStatic
        fun refreshPlayback(activity: PlayngVodActivity) {
            activity.videoUrl?.let { urlVideo ->
                Log.d("EXOPLAYER", "🔄 Botão de refresh clicado, reiniciando reprodução")
                activity.currentRetryCount = 0
                activity.isRetrying = false
                activity.playerView.visibility = View.VISIBLE
                activity.manutencao.visibility = View.GONE
                activity.progressBarVod.visibility = View.VISIBLE

                activity.startVideoLoad(urlVideo)
            } ?: run {
                Log.e("EXOPLAYER", "videoUrl não inicializado, não é possível reiniciar")
                showToast(activity, "URL do vídeo não disponível.", true)
            }
        }

        /**
         * Decides from isPlaying, so a player that is buffering with playWhenReady set counts as
         * not playing, and this call then asks it to play.
         */
        @JvmStatic
        fun togglePlayPause(activity: PlayngVodActivity) {
            if (activity.exoPlayer.isPlaying) {
                activity.exoPlayer.pause()
            } else {
                activity.exoPlayer.play()
            }
        }

        /**
         * Gaining focus scales the view to 107% over 150 ms and restarts the 8-second auto-hide.
         * While the maintenance image is visible, the timer is not restarted, so the overlay stays
         * up.
         */
        @JvmStatic
        fun handleFocusChange(activity: PlayngVodActivity, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                view.animate()
                    .scaleX(1.07f)
                    .scaleY(1.07f)
                    .setDuration(150)
                    .start()
                view.setBackgroundResource(R.drawable.border7_focused)
                if (activity.manutencao.visibility != View.VISIBLE) {
                    activity.handler.removeCallbacks(activity.hideRunnable)
                    activity.handler.postDelayed(activity.hideRunnable, 8000)
                }
            } else {
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)
                    .start()
                view.setBackgroundResource(R.drawable.border7)
            }
        }

        /**
         * Example: at 95,000 ms of a 100,000 ms video the seek goes to 100,000 ms; when duration
         * is C.TIME_UNSET, the cap becomes Long.MAX_VALUE.
         */
        @JvmStatic
        fun seekForward10(activity: PlayngVodActivity) {
            val current = activity.exoPlayer.currentPosition
            val duration = activity.exoPlayer.duration
            val newPosition = (current + 10000).coerceAtMost(duration.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE)
            activity.exoPlayer.seekTo(newPosition)
        }

        /**
         * Takes credentials from preferences and the extension and series id from the intent, then
         * builds a series URL for the next id. Null values block the switch, but moveToNextEpisode
         * has already advanced the index by then.
         */
        @JvmStatic
        fun playNextEpisode(activity: PlayngVodActivity) {
            val nextEpisodeId = activity.moveToNextEpisode()
            nextEpisodeId?.let {
                val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                val serverUrl = prefs.getString("server_url", null)
                val username = prefs.getString("username", null)
                val password = prefs.getString("password", null)
                val containerExtension = activity.intent.getStringExtra("container_extension") ?: "mp4"
                val seriesId = activity.intent.getStringExtra("series_id")

                if (serverUrl != null && username != null && password != null && seriesId != null) {
                    val nextUrl = "$serverUrl/series/$username/$password/$it.$containerExtension"
                    activity.switchToEpisode(activity.currentEpisodeIndex, nextUrl, it, seriesId)
                    Log.d("PLAYNG_VOD", "Pular Episódio clicado, passando para: $it")
                }
            } ?: Log.d("PLAYNG_VOD", "Não há próximo episódio disponível")
        }

        /**
         * Called 100 ms after each progress tick that shows the skip button, so focus moves back
         * to it about once a second during the last 30 s.
         */
        @JvmStatic
        fun focusSkipEpisode(activity: PlayngVodActivity) {
            if (activity.pularEp.visibility == View.VISIBLE) {
                activity.pularEp.requestFocus()
            }
        }

        /**
         * Only ACTION_DOWN events act, in 15,000 ms steps. Example: at 5,000 ms a left press seeks
         * to max(-10,000, 0) = 0, and a right press is capped at the duration when it is known.
         */
        @JvmStatic
        fun handleSeekKey(activity: PlayngVodActivity, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val duration = 15_000L // 15 segundos
                        val currentPosition = activity.exoPlayer.currentPosition
                        val newPosition = (currentPosition + duration).coerceAtMost(activity.exoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE)
                        activity.exoPlayer.seekTo(newPosition)
                        activity.handler.removeCallbacks(activity.hideRunnable)
                        activity.handler.postDelayed(activity.hideRunnable, 8000)
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val duration = 15_000L // 15 segundos
                        val currentPosition = activity.exoPlayer.currentPosition
                        val newPosition = (currentPosition - duration).coerceAtLeast(0)
                        activity.exoPlayer.seekTo(newPosition)
                        activity.handler.removeCallbacks(activity.hideRunnable)
                        activity.handler.postDelayed(activity.hideRunnable, 8000)
                        return true
                    }
                }
            }
            // Returning false for other keys and key-up events lets the SeekBar handle them as
            // usual.
            return false
        }

        /**
         * Example: at 4,000 ms the seek goes to max(-6,000, 0) = 0.
         */
        @JvmStatic
        fun seekBack10(activity: PlayngVodActivity) {
            val current = activity.exoPlayer.currentPosition
            val newPosition = (current - 10000).coerceAtLeast(0)
            activity.exoPlayer.seekTo(newPosition)
        }

        /**
         * Shows or hides the title and control bar and flips controlsVisible. When showing, it
         * focuses the play/pause area and starts the 8-second auto-hide unless the maintenance
         * image is visible.
         */
        @JvmStatic
        fun toggleControls(activity: PlayngVodActivity) {
            if (activity.controlsVisible) {
                activity.handler.removeCallbacks(activity.hideRunnable)
                activity.linearGeral.visibility = View.GONE
                activity.frameTitulo.visibility = View.GONE
                activity.controlsVisible = false
            } else {
                activity.linearGeral.visibility = View.VISIBLE
                activity.frameTitulo.visibility = View.VISIBLE
                activity.linearStatusPlay.requestFocus()
                activity.controlsVisible = true

                if (activity.manutencao.visibility != View.VISIBLE) {
                    activity.handler.removeCallbacks(activity.hideRunnable)
                    activity.handler.postDelayed(activity.hideRunnable, 8000)
                }
            }
        }

        /**
         * Unlike hideOverlayLayout, this also hides the skip-episode button.
         */
        @JvmStatic
        fun hideAllControls(activity: PlayngVodActivity) {
            activity.frameTitulo.visibility = View.GONE
            activity.linearGeral.visibility = View.GONE
            activity.pularEp.visibility = View.GONE
            activity.controlsVisible = false
        }

        /**
         * Unlike toggleControls, showing always schedules the hide, even when the maintenance
         * image is visible, and does not first remove an earlier pending hide.
         */
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun toggleControlsAutoHide(activity: PlayngVodActivity) {
            if (activity.controlsVisible) {
                activity.handler.removeCallbacks(activity.hideRunnable)
                activity.linearGeral.visibility = View.GONE
                activity.frameTitulo.visibility = View.GONE
                activity.controlsVisible = false
            } else {
                activity.linearGeral.visibility = View.VISIBLE
                activity.frameTitulo.visibility = View.VISIBLE
                activity.linearStatusPlay.requestFocus()
                activity.controlsVisible = true

                activity.handler.postDelayed(activity.hideRunnable, 8000)
            }
        }

        /**
         * The touch counterpart of handleFocusChange, with a 100 ms animation. Press scales the
         * view up and restarts the auto-hide; release or cancel restores it.
         */
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun handleTouchFocus(activity: PlayngVodActivity, view: View, event: MotionEvent) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate()
                        .scaleX(1.07f)
                        .scaleY(1.07f)
                        .setDuration(100)
                        .start()
                    view.setBackgroundResource(R.drawable.border7_focused)

                    if (activity.manutencao.visibility != View.VISIBLE) {
                        activity.handler.removeCallbacks(activity.hideRunnable)
                        activity.handler.postDelayed(activity.hideRunnable, 8000)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start()
                    view.setBackgroundResource(R.drawable.border7)
                }
            }
        }

        /**
         * Uses the credentials captured in onCreate. If seriesId is null, the switch is skipped
         * even though moveToNextEpisode may already have advanced the index.
         */
        @JvmStatic
        fun playNextEpisodeLink(
            activity: PlayngVodActivity,
            seriesId: String?,
            serverUrl: String,
            username: String,
            password: String,
            containerExtension: String
        ) {
            val nextEpisodeId = activity.moveToNextEpisode()
            if (seriesId != null && nextEpisodeId != null) {
                val nextUrl = "$serverUrl/series/$username/$password/$nextEpisodeId.$containerExtension"
                activity.switchToEpisode(activity.currentEpisodeIndex, nextUrl, nextEpisodeId, seriesId)
            } else {
                Log.d("PLAYNG_VOD", "Não há próximo episódio ou seriesId está nulo")
            }
        }

        /**
         * Steps the index back and refreshes the buttons only when it is above 0, then switches to
         * that episode's series URL if seriesId is known.
         */
        @JvmStatic
        fun playPreviousEpisode(
            activity: PlayngVodActivity,
            seriesId: String?,
            serverUrl: String,
            username: String,
            password: String,
            containerExtension: String
        ) {
            val prevEpisodeId = if (activity.currentEpisodeIndex > 0) {
                activity.currentEpisodeIndex--
                activity.updateNavButtons()
                activity.episodes[activity.currentEpisodeIndex].id
            } else null
            if (seriesId != null && prevEpisodeId != null) {
                val prevUrl = "$serverUrl/series/$username/$password/$prevEpisodeId.$containerExtension"
                activity.switchToEpisode(activity.currentEpisodeIndex, prevUrl, prevEpisodeId, seriesId)
            } else {
                Log.d("PLAYNG_VOD", "Não há episódio anterior ou seriesId está nulo")
            }
        }

        /**
         * Same as hidePlayerOverlay, but it also resets controlsVisible so the next toggle shows
         * the overlay again.
         */
        @JvmStatic
        fun hideOverlayLayout(activity: PlayngVodActivity) {
            activity.linearGeral.visibility = View.GONE
            activity.frameTitulo.visibility = View.GONE
            activity.controlsVisible = false
        }

        /**
         * These companion accessors let code outside the class read or reset members that are
         * otherwise private or set only here.
         */
        @JvmStatic
        fun getBtnRefresh(activity: PlayngVodActivity) = activity.btnRefresh

        @JvmStatic
        fun getContentId(activity: PlayngVodActivity) = activity.contentId

        @JvmStatic
        fun getCurrentEpisodeIndex(activity: PlayngVodActivity) = activity.currentEpisodeIndex

        @JvmStatic
        fun getCurrentRetryCount(activity: PlayngVodActivity) = activity.currentRetryCount

        @JvmStatic
        fun getExoPlayer(activity: PlayngVodActivity) = activity.exoPlayer

        @JvmStatic
        fun getHandler(activity: PlayngVodActivity) = activity.handler

        @JvmStatic
        fun getManutencao(activity: PlayngVodActivity) = activity.manutencao

        @JvmStatic
        fun getMaxRetries(activity: PlayngVodActivity) = activity.maxRetries

        @JvmStatic
        fun getPingHandler(activity: PlayngVodActivity) = activity.pingHandler

        @JvmStatic
        fun getPlayerView(activity: PlayngVodActivity) = activity.playerView

        @JvmStatic
        fun getProgressBarVod(activity: PlayngVodActivity) = activity.progressBarVod

        @JvmStatic
        fun getSeekBar(activity: PlayngVodActivity) = activity.seekBar

        @JvmStatic
        fun getTempoAtual(activity: PlayngVodActivity) = activity.tempoAtual

        @JvmStatic
        fun getTempoTotal(activity: PlayngVodActivity) = activity.tempoTotal

        @JvmStatic
        fun getUpdateProgressRunnable(activity: PlayngVodActivity) = activity.updateProgressRunnable

        @JvmStatic
        fun getVideoUrl(activity: PlayngVodActivity) = activity.videoUrl

        @JvmStatic
        fun isPinging(activity: PlayngVodActivity) = activity.isPinging

        @JvmStatic
        fun isRetrying(activity: PlayngVodActivity) = activity.isRetrying

        @JvmStatic
        fun resetRetryCount(activity: PlayngVodActivity) {
            activity.currentRetryCount = 0
        }

        @JvmStatic
        fun clearRetrying(activity: PlayngVodActivity) {
            activity.isRetrying = false
        }

        /**
         * Launches on a new main-thread scope that is not tied to the activity lifecycle and calls
         * showServerMessage with false and the message.
         */
        @JvmStatic
        fun showMessage(activity: PlayngVodActivity, message: String) {
            CoroutineScope(Dispatchers.Main).launch {
                activity.showServerMessage(false, message)
            }
        }

        /**
         * Stops the progress tick and swaps the player view for the maintenance image. It shows
         * the overlay with controlsVisible set and lets the screen turn off. The refresh button
         * takes focus 10 s after its next layout pass.
         */
        @JvmStatic
        fun showMaintenanceScreen(activity: PlayngVodActivity) {
            activity.handler.removeCallbacks(activity.updateProgressRunnable)
            activity.playerView.visibility = View.GONE
            activity.manutencao.visibility = View.VISIBLE
            activity.progressBarVod.visibility = View.GONE
            activity.linearGeral.visibility = View.VISIBLE
            activity.frameTitulo.visibility = View.VISIBLE
            activity.btnRefresh.post {
                val view = activity.btnRefresh
                activity.handler.postDelayed({
                    view.requestFocus()
                }, 10000)
            }
            activity.controlsVisible = true
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        /**
         * Fills the SeekBar in whole seconds, e.g. 83,400 ms played gives 83. It shows the skip
         * button in the last 30 s when a next episode exists, and saves the position whenever it
         * differs from the last save by at least 10 s.
         */
        @JvmStatic
        fun updateProgress(activity: PlayngVodActivity) {
            // Resetting secondary progress first forces a redraw, even when the buffered value is
            // the same as before.
            activity.seekBar.secondaryProgress = 0
            val played = activity.exoPlayer.currentPosition / 1000
            val bufferedPosition = activity.exoPlayer.bufferedPosition / 1000
            activity.seekBar.progress = played.toInt()
            activity.seekBar.secondaryProgress = bufferedPosition.toInt()
            activity.tempoAtual.text = formatTime(activity.exoPlayer.currentPosition)

            if (activity.type == "series" && activity.currentEpisodeIndex < activity.episodes.size - 1) {
                val timeLeft = (activity.exoPlayer.duration - activity.exoPlayer.currentPosition) / 1000
                // Example: duration 1,800,000 ms and position 1,775,000 ms give 25 s left, which
                // shows the button; exactly 0 s left hides it.
                if (timeLeft <= 30 && timeLeft > 0) {
                    activity.pularEp.visibility = View.VISIBLE
                    activity.handler.postDelayed(
                        { focusSkipEpisode(activity) },
                        100,
                    )
                } else {
                    activity.pularEp.visibility = View.GONE
                }
            } else {
                activity.pularEp.visibility = View.GONE
            }
            // The absolute difference also triggers a save after a backward jump, e.g. from 120 s
            // to 30 s, so a seek or episode change is saved within one tick.
            if (abs(played - activity.lastSavedPositionSeconds) >= 10) { // 10 segundos (também após voltar ou trocar de episódio)
                activity.savePlaybackPosition()
                activity.lastSavedPositionSeconds = played
                Log.d("PlaybackPosition", "savePlaybackPosition chamado em $played segundos")
            }
        }

        /**
         * Example: 3,725,000 ms is 3,725 s, which gives "01:02:05". Hours are not wrapped at 24.
         */
        @JvmStatic
        fun formatTime(time: Long): String {
            val totalSeconds = time / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
