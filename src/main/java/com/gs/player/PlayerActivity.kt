/*
 * Runs the live TV screen: a category grid and a channel grid, an ExoPlayer that streams the
 * chosen channel over OkHttp, and an EPG overlay with buttons to change channel. Choosing a
 * category goes through checkAdultAndOpen, which may ask for a password before the channels are
 * loaded on an IO coroutine. Choosing a channel records its index and calls showChannel. The first
 * choice of a channel starts it in a side frame through playStream, and choosing the same channel
 * again expands that frame to full screen. Back presses unwind these views one level at a time:
 * full screen, then split view, then the grid. The mutable fields (player, currentChannel,
 * canalAtualIndex, focoAplicado, isAdultUnlocked, isRetrying, isPinging) are shared with helper
 * listeners and jobs that receive this activity, so their values must stay consistent across those
 * callers.
 */
package com.gs.player

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.gs.player.adapters.CategoryAdapter
import com.gs.player.adapters.ChannelAdapter
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * Holds both the view state and the playback state; helpers built with `this` (selection
 * callbacks, click listeners, retry and EPG jobs) read and change it through the public members.
 */
class PlayerActivity : AppCompatActivity() {

    /**
     * The database and its DAOs are created lazily on first access, and that first access usually
     * comes from an IO coroutine such as the one in searchChannels.
     */
    val appDatabase: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    val channelDao by lazy { appDatabase.channelDao() }
    val categoryDao by lazy { appDatabase.categoryDao() }

    lateinit var channelAdapter: ChannelAdapter
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * One lazily built client serves every stream's data source; it follows redirects and runs
     * UserAgentInterceptor on each request.
     */
    private val httpClient by lazy { getApiClient() }
    /**
     * This is null after releasePlayer and before the next playStream, which builds a new player
     * when it finds null.
     */
    var player: ExoPlayer? = null

    private lateinit var linearGrid: LinearLayout
    private lateinit var linearGeral: LinearLayout
    private lateinit var frameGeral: FrameLayout
    private lateinit var linearPlayerp: LinearLayout
    lateinit var gridView: GridView
    lateinit var programacao: ConstraintLayout
    private lateinit var layoutHeader: LinearLayout
    private lateinit var frameCategory: FrameLayout
    private lateinit var gridViewCategoria: GridView
    lateinit var playerView: PlayerView
    lateinit var framePlayer: FrameLayout
    private lateinit var framePreto: FrameLayout
    lateinit var progressCanal: ProgressBar

    /**
     * The position of the playing channel in channelAdapter's current list; playPreviousChannel
     * and playNextChannel keep it within 0..count-1.
     */
    private var canalAtualIndex = 0
    /**
     * Set only after playStream has configured a media source; showChannel compares it with the
     * requested channel to choose between restarting playback and going full screen.
     */
    private var currentChannel: ChannelEntity? = null
    var canalNameTextView: TextView? = null
    private lateinit var btnAnterior: ImageButton
    private lateinit var btnProximo: ImageButton

    /**
     * Runs on the main looper; stopPing removes everything posted here, including the delayed
     * start and the ping task itself.
     */
    val pingHandler = Handler(Looper.getMainLooper())
    /**
     * Fires PlayerClockTask once per second on the timer's own thread until onDestroy cancels it;
     * a cancelled Timer cannot be scheduled again.
     */
    private val clockTimer = Timer()
    private val epgHideHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the pending hide task so the next showEpgWithWallpaper call can cancel it before
     * posting its own, which leaves one 8-second countdown instead of several.
     */
    private var epgHideRunnable: Runnable? = null

    private var isPinging = false

    // Job de progresso como atributo
    var jobProgressBar: Job? = null
    /**
     * Once true, playStream stops adding the layout listener that restores grid focus; the back
     * press that closes the split view sets it to false again.
     */
    private var focoAplicado = false
    /**
     * Set after a correct password and kept for the life of the activity; the category adapter
     * reads it through a lambda, so it always sees the current value.
     */
    private var isAdultUnlocked = false
    /**
     * Allows only one ReconnectRetryJob at a time; retryChannel clears it when the job returns,
     * and other code can clear it through clearRetrying.
     */
    private var isRetrying = false
    lateinit var linearTrocarCanal: LinearLayout
    private lateinit var voltarCanal: LinearLayout
    private lateinit var proximoCanal: LinearLayout

    fun getApiClient(): OkHttpClient =
        OkHttpClient.Builder().followRedirects(true).addInterceptor(UserAgentInterceptor()).build()

    /**
     * Read-only views of the ping and retry flags for the helper classes.
     */
    fun isPinging() = isPinging

    fun isRetrying() = isRetrying

    fun clearRetrying() {
        isRetrying = false
    }

    fun onChannelSelected(channel: ChannelEntity) {
        // indexOfFirst gives -1 when the channel is not in the adapter's current list (for example
        // after a search replaced it). coerceAtLeast(0) turns that into 0, so a channel at
        // position 5 gives 5 and a missing one gives 0.
        canalAtualIndex = (0 until channelAdapter.count).indexOfFirst { channelAdapter.getItem(it) == channel }.coerceAtLeast(0)
        showChannel(channel)
    }

    fun onCategorySelected(category: ChannelCategoryEntity) = checkAdultAndOpen(category)

    fun resetChannelIndex() {
        canalAtualIndex = 0
    }

    /**
     * The DAO query runs off the main thread, and the adapter is updated back on Main because view
     * changes belong to the UI thread.
     */
    fun searchChannels(query: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Wraps the text in % wildcards so it can match anywhere in the pattern; "news"
            // becomes "%news%".
            val canais = channelDao.searchChannels("%$query%")
            launch(Dispatchers.Main) { channelAdapter.setChannels(canais) }
        }
    }

    /**
     * Formats in the device's default time zone and locale, so 13:05 local time gives "13:05"; a
     * new formatter is built per call because SimpleDateFormat is not thread-safe.
     */
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))

    /** Inicia o ping periódico ao servidor quando o login é do tipo 'sv' */
    fun startPing() {
        // Pings only for 'sv' logins, and only when the server, user name and server name are all
        // non-empty; otherwise it logs and returns. The pin is never logged in clear text, only as
        // *** or null.
        val sharedPref = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val tipoLogin = sharedPref.getString("tipo_login", null)
        val pinSv = sharedPref.getString("pin_sv", null)
        if (BuildConfig.LOGS) Log.d("PING", "pinSv: " + (if (pinSv != null) "***" else null))

        if (tipoLogin != "sv") {
            Log.d("PING_USUARIO", "Tipo de login não é 'sv', ping não será iniciado.")
            return
        }

        val servidor = sharedPref.getString("server_gs", null)
        val usuario = sharedPref.getString("username", null)
        val servidorNome = sharedPref.getString("servidor_nome", null)
        val csAuth = sharedPref.getString("cs_auth", null)
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // Clearing the handler first means a second call replaces the pending start instead of
        // queuing two ping tasks. After 30 000 ms the flag is raised and LivePingAndRestartTask is
        // posted to the same handler with its own OkHttpClient, so stopPing can still cancel it.
        if (!servidor.isNullOrEmpty() && !usuario.isNullOrEmpty() && !servidorNome.isNullOrEmpty()) {
            pingHandler.removeCallbacksAndMessages(null)
            pingHandler.postDelayed({
                isPinging = true
                val client = OkHttpClient()
                pingHandler.post(
                    LivePingAndRestartTask(this, servidorNome, usuario, androidId, servidor, pinSv, csAuth, client, sharedPref)
                )
            }, 30000)
            return
        }

        if (BuildConfig.LOGS) {
            Log.e(
                "PING_USUARIO",
                "Dados inválidos para iniciar ping: servidor=$servidor, usuario=$usuario, servidorNome=$servidorNome"
            )
        }
    }

    /** Verifica se a categoria do canal é adulta */
    fun isAdultChannel(channel: ChannelEntity, categories: List<*>): Boolean {
        // When the channel has no category, or no entry in the untyped list is a
        // ChannelCategoryEntity with that id, the name stays empty and the result is false.
        var categoryName = ""
        if (channel.categoryId != null) {
            categoryName = (categories.firstOrNull {
                it is ChannelCategoryEntity && it.categoryId == channel.categoryId
            } as? ChannelCategoryEntity)?.categoryName ?: ""
        }
        // The match ignores case and uses the same three keywords as checkAdultAndOpen; "Filmes
        // XXX" matches and "Filmes" does not.
        return categoryName.contains("+18", true) ||
                categoryName.contains("adulto", true) ||
                categoryName.contains("xxx", true)
    }

    fun stopProgressBarJob() {
        // Cancelling and dropping the reference lets a later caller start a fresh progress job
        // without two running at once.
        jobProgressBar?.cancel()
        jobProgressBar = null
    }

    fun showErrorToastOnMain(message: String) {
        // Uses a standalone Main scope rather than lifecycleScope, so it can be called from any
        // thread; the toast is still shown even if the activity is finishing.
        CoroutineScope(Dispatchers.Main).launch {
            showToast(this@PlayerActivity, message, true)
        }
    }

    /** Exibe o wallpaper e o layout EPG, esconde o player e foca no botão Próximo */
    fun showEpgWithWallpaper() {
        // Replaces the video with the wallpaper and forces the EPG bar, the channel-change buttons
        // and the channel name visible. The bar hides again after 8 seconds unless this method
        // runs again first.
        val layoutEpg = findViewById<LinearLayout>(R.id.linear_EPG)
        val handler = epgHideHandler

        // Runnable para esconder a barra após 8 segundos
        val hideRunnable = Runnable {
            layoutEpg.visibility = View.GONE
            linearTrocarCanal.visibility = View.GONE
            canalNameTextView?.visibility = View.GONE
        }

        // 1️⃣ Mostrar wallpaper
        val wallpaper = findViewById<ImageView>(R.id.maintenance_wallpaper)
        if (wallpaper != null) wallpaper.visibility = View.VISIBLE

        // 2️⃣ Esconder progress bars
        val progressEx = findViewById<ProgressBar>(R.id.ProgressBarCanalEx)
        // This progress bar is looked up each time rather than kept in a field, and it is hidden
        // together with progressCanal so that no spinner stays over the wallpaper.
        progressEx.visibility = View.GONE

        // Progress bar principal
        progressCanal.visibility = View.GONE

        // 3️⃣ Esconder o player visualmente
        playerView.visibility = View.GONE

        // 4️⃣ Mostrar layout EPG e botão Próximo
        layoutEpg.visibility = View.VISIBLE
        linearTrocarCanal.visibility = View.VISIBLE
        canalNameTextView?.visibility = View.VISIBLE

        // Força foco no botão Próximo assim que o layout aparece
        handler.postDelayed({
            // Delayed by 500 ms so the newly visible buttons have been laid out before they take
            // focus.
            proximoCanal.requestFocus()
        }, 500)

        // Reinicia timer de ocultação da barra EPG
        epgHideRunnable?.let { handler.removeCallbacks(it) }
        epgHideRunnable = hideRunnable
        handler.postDelayed(hideRunnable, 8000)
    }

    fun retryChannel(channel: ChannelEntity) {
        // A second request made while a retry is running is ignored instead of starting a parallel
        // job.
        if (isRetrying) return
        isRetrying = true
        lifecycleScope.launch(Dispatchers.Main) {
            // Invokes the job and waits for it on the main dispatcher; the flag is cleared only
            // after the invocation returns.
            ReconnectRetryJob(3, this@PlayerActivity, channel)()
            isRetrying = false
        }
    }

    /**
     * Builds a long, centred toast from a custom layout: the error layout when isError is true and
     * the check layout otherwise, each with a TextView whose id is text.
     */
    fun showToast(context: Context, message: String, isError: Boolean) {
        val view = LayoutInflater.from(context)
            .inflate(if (isError) R.layout.custom_erro_senha else R.layout.custom_check, null)
        view.findViewById<TextView>(R.id.text).text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun checkAdultAndOpen(category: ChannelCategoryEntity) {
        // The keyword test ignores case; "Canais +18" and "ADULTO" both count as adult.
        val isAdult = category.categoryName.contains("+18", true) ||
                category.categoryName.contains("adulto", true) ||
                category.categoryName.contains("xxx", true)

        // Non-adult categories, and any category once the password has been accepted, load
        // straight away on IO without a dialog.
        if (!isAdult || isAdultUnlocked) {
            lifecycleScope.launch(Dispatchers.IO) {
                categoryFilterCoroutine(category, this@PlayerActivity)
            }
            return
        }

        // Callback para usar após verificação da senha
        val onPasswordResult: (Boolean) -> Unit = { correct ->
            if (correct) {
                // Unlocking before loading means later adult categories skip the dialog. The
                // adapter refresh runs on Main so its unlock lambda is read again when the rows
                // redraw.
                isAdultUnlocked = true
                lifecycleScope.launch(Dispatchers.IO) {
                    categoryFilterCoroutine(category, this@PlayerActivity)
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    categoryAdapter?.notifyDataSetChanged()
                }
            } else {
                Log.e("SENHA", "Senha incorreta. Canais não carregados.")
                lifecycleScope.launch(Dispatchers.Main) {
                    // A wrong password loads nothing and puts focus back on the category grid so
                    // the remote can keep navigating.
                    gridViewCategoria.requestFocus()
                }
            }
        }

        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        // Falls back to "0000" when no adult password is stored, which matches the default shown
        // in the dialog title.
        val senha = prefs.getString("senha_adulto", null) ?: "0000"

        val inflater = LayoutInflater.from(this)
        val customView = inflater.inflate(R.layout.senha_dialog, null)
        val etSenha = customView.findViewById<EditText>(R.id.senhaInput)
        val btnConfirmar = customView.findViewById<LinearLayout>(R.id.btnConfirmar)

        val customTitle = TextView(this).apply {
            text = "Digite a senha para acessar a categoria adulta\n\nSenha Padrão (0000)"
            setPadding(32, 32, 32, 16)
            textSize = 18f
            gravity = Gravity.CENTER
            setTypeface(null, Typeface.BOLD)
        }

        val dialog = AlertDialog.Builder(this)
            .setCustomTitle(customTitle)
            .setView(customView)
            .setCancelable(true)
            .create()

        // Listener do botão Confirmar
        btnConfirmar.setOnClickListener(ClosurePasswordOnClickListener(
            etSenha,
            senha,
            dialog,
            onPasswordResult,
            this,
            customView
        ))

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge drawing is paired with the insets listener below, which pads the root by
        // the system bar sizes and returns the insets unconsumed.
        enableEdgeToEdge()
        setContentView(R.layout.activity_player)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.player)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The full-screen window flag and the immersive UI flags hide the status and navigation
        // bars for TV-style playback.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        linearGrid = findViewById(R.id.linearGrid)
        gridView = findViewById(R.id.gridView)
        gridViewCategoria = findViewById(R.id.gridView_categoria)
        playerView = findViewById(R.id.player_view)
        frameGeral = findViewById(R.id.frame_geral)
        framePlayer = findViewById(R.id.player_frame)
        framePreto = findViewById(R.id.frame_Player_Preto)
        progressCanal = findViewById(R.id.ProgressBarCanal)
        linearPlayerp = findViewById(R.id.player_linearP)
        programacao = findViewById(R.id.programacao)
        frameCategory = findViewById(R.id.category_frame)
        layoutHeader = findViewById(R.id.layout_header)
        linearGeral = findViewById(R.id.linear_Geral)
        btnAnterior = findViewById(R.id.btn_anterior)
        btnProximo = findViewById(R.id.btn_proximo)
        canalNameTextView = findViewById(R.id.canal_name)
        linearTrocarCanal = findViewById(R.id.linearTrocarCanal)
        voltarCanal = findViewById(R.id.voltar_canal)
        proximoCanal = findViewById(R.id.proximo_Canal)
        canalNameTextView = findViewById(R.id.canal_name)
        val textViewHorario = findViewById<TextView>(R.id.txt_time_ch)
        val horarioDesc = findViewById<TextView>(R.id.horarioDesc)
        val textViewData = findViewById<TextView>(R.id.txt_date_ch)
        val nameCategoria = findViewById<TextView>(R.id.name_Categoriatxt)

        val progressEpg = findViewById<ProgressBar>(R.id.progress_bar)

        nameCategoria.visibility = View.GONE

        // Both adapters start empty; LoadChannelCategoriesJob fills the categories on IO, and the
        // channel list is filled later when a category is opened or a search runs.
        channelAdapter = ChannelAdapter(this, emptyList(), SelectionCallback(this, 0))
        gridView.adapter = channelAdapter

        categoryAdapter = CategoryAdapter(
            this,
            emptyList(),
            { isAdultUnlocked },
            SelectionCallback(this, 1)
        )
        gridViewCategoria.adapter = categoryAdapter
        // Focus starts on the category grid so a remote can move through it at once.
        gridViewCategoria.requestFocus()

        lifecycleScope.launch(Dispatchers.IO) {
            LoadChannelCategoriesJob(this@PlayerActivity)()
        }

        val btnShowSearchView = findViewById<ImageButton>(R.id.btn_show_search_view)

        btnShowSearchView.onFocusChangeListener = FocusChangeListener(0)
        // Shows the category grid again and then passes the click on to the shared control
        // listener.
        btnShowSearchView.setOnClickListener{
            gridViewCategoria.visibility = View.VISIBLE
            gridViewCategoria.requestFocus()
            PlayerControlClickListener(this, 2).onClick(it)
        }

        // Layout EPG
        val layoutEpg = findViewById<LinearLayout>(R.id.linear_EPG)
        // A handler and hide task local to onCreate, separate from epgHideHandler, which are
        // shared by the two tap listeners and the focus and touch listeners of the buttons below.
        val handler = Handler(Looper.getMainLooper())
        val hideRunnable = Runnable {
            layoutEpg.visibility = View.GONE
            linearTrocarCanal.visibility = View.GONE
            canalNameTextView?.visibility = View.GONE
        }

        // Alterna a barra EPG quando o player está em tela cheia
        playerView.setOnClickListener {
            // Taps toggle the bar only in full screen, which showChannel marks by setting the
            // frame height to -1 (MATCH_PARENT). Showing the bar starts a fresh 8-second hide
            // countdown; hiding it cancels any pending one.
            if (framePlayer.layoutParams.height == -1) {
                if (layoutEpg.visibility != View.VISIBLE) {
                    layoutEpg.visibility = View.VISIBLE
                    linearTrocarCanal.visibility = View.VISIBLE
                    canalNameTextView?.visibility = View.VISIBLE
                    proximoCanal.requestFocus()
                    handler.removeCallbacks(hideRunnable)
                    handler.postDelayed(hideRunnable, 8000)
                } else {
                    handler.removeCallbacks(hideRunnable)
                    layoutEpg.visibility = View.GONE
                    linearTrocarCanal.visibility = View.GONE
                    canalNameTextView?.visibility = View.GONE
                }
            }
        }

        findViewById<ImageView>(R.id.maintenance_wallpaper).setOnClickListener {
            // Repeats the same toggle for the wallpaper, because showEpgWithWallpaper hides the
            // player view and taps then reach the wallpaper instead.
            if (framePlayer.layoutParams.height == -1) {
                if (layoutEpg.visibility != View.VISIBLE) {
                    layoutEpg.visibility = View.VISIBLE
                    linearTrocarCanal.visibility = View.VISIBLE
                    canalNameTextView?.visibility = View.VISIBLE
                    proximoCanal.requestFocus()
                    handler.removeCallbacks(hideRunnable)
                    handler.postDelayed(hideRunnable, 8000)
                } else {
                    handler.removeCallbacks(hideRunnable)
                    layoutEpg.visibility = View.GONE
                    linearTrocarCanal.visibility = View.GONE
                    canalNameTextView?.visibility = View.GONE
                }
            }
        }

// Timer para atualizar data/hora
        clockTimer.scheduleAtFixedRate(PlayerClockTask(this, textViewHorario, horarioDesc, textViewData), 0, 1000)

// Foco e animações
        val buttons = listOf(voltarCanal, proximoCanal)
        // The listeners get the shared handler and hide task, so focusing or touching a
        // channel-change button can act on the 8-second hide.
        buttons.forEach { button ->
            button.isFocusable = true
            button.setOnFocusChangeListener(FocusAnimationListener(1, handler, hideRunnable))
            button.setOnTouchListener(FocusScaleTouchListener(0, handler, hideRunnable))
        }

        proximoCanal.setOnClickListener(PlayerControlClickListener(this, 0))
        voltarCanal.setOnClickListener(PlayerControlClickListener(this, 1))

    }

    /**
     * Chooses one of three paths. A different channel, or the same channel while the player frame
     * is GONE, releases the player and streams again. The same channel with the frame VISIBLE
     * switches to full screen. The EPG lookup runs on every path.
     */
    private fun showChannel(channel: ChannelEntity) {
        val logoCanal = findViewById<ImageView>(R.id.imagem_canal)
        val epgHorarioAtual = findViewById<TextView>(R.id.epg_horario_atual)
        val epgHorarioAtual2 = findViewById<TextView>(R.id.epg_horario_atual2)
        val epgNomeCanal = findViewById<TextView>(R.id.canal_EPG)
        val epgProgramacaoAtual = findViewById<TextView>(R.id.programacao_atual)
        val epgHorarioFuturo = findViewById<TextView>(R.id.epg_horario_aseguir)
        val epgProgramacaoFutura = findViewById<TextView>(R.id.programacao_aseguir)
        val progressAtual = findViewById<ProgressBar>(R.id.progressbar_atual)
        val wallpaper = findViewById<ImageView>(R.id.maintenance_wallpaper)

        // Verifica sessão antes de prosseguir
        checkSession()

        // Atualiza o nome do canal na UI
        canalNameTextView?.text = channel.name

        // Carrega o ícone do canal
        Glide.with(this)
            .load(channel.streamIcon ?: "")
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(logoCanal)

        Log.d("EXOPLAYER", "📺 Iniciando ExoPlayer para: ${channel.name}")
        Log.d("EXOPLAYER", "🔍 Buscando EPG para: ${channel.epgChannelId}")

        // Preenche EPG em background
        lifecycleScope.launch(Dispatchers.IO) {
            // The job gets the EPG views directly and fills the current and next programme for
            // this channel on an IO coroutine.
            FindCurrentProgramCoroutine(
                channel,
                this@PlayerActivity,
                epgHorarioAtual,
                epgHorarioAtual2,
                epgProgramacaoAtual,
                epgNomeCanal,
                progressAtual,
                epgHorarioFuturo,
                epgProgramacaoFutura
            )()
        }

        // Mesmo canal, mas o player está oculto: reinicia a reprodução
        if (currentChannel == channel && framePlayer.visibility == View.GONE) {
            // The player view stays hidden and the spinner shows while a new player is built;
            // playStream does not change either view's visibility itself.
            releasePlayer()
            wallpaper?.visibility = View.GONE
            playerView.visibility = View.GONE
            progressCanal.visibility = View.VISIBLE
            playStream(channel)
            return
        }

        // Se o canal é diferente do último assistido, inicia a reprodução
        if (currentChannel != channel) {
            releasePlayer()
            wallpaper?.visibility = View.GONE
            playerView.visibility = View.GONE
            progressCanal.visibility = View.VISIBLE
            playStream(channel)
            return
        }

        // Mesmo canal com o player visível: passa para tela cheia e exibe o EPG
        if (framePlayer.visibility == View.VISIBLE) {

            val layoutEpg = findViewById<LinearLayout>(R.id.linear_EPG)
            val layoutEpg2 = findViewById<LinearLayout>(R.id.linearEPG2)
            val progEx = findViewById<ProgressBar>(R.id.ProgressBarCanalEx)
            // The spinner starts visible and is settled by the player checks at the end of this
            // branch.
            progEx.visibility = View.VISIBLE

            layoutEpg.visibility = View.VISIBLE
            linearTrocarCanal.visibility = View.VISIBLE
            canalNameTextView?.visibility = View.VISIBLE
            layoutEpg2.visibility = View.GONE

            framePreto.setBackgroundColor(Color.BLACK)

            // After 3 seconds only the bar and the buttons are hidden, so the channel name stays
            // on screen.
            Handler(Looper.getMainLooper()).postDelayed({
                layoutEpg.visibility = View.GONE
                linearTrocarCanal.visibility = View.GONE
            }, 3000)

            // Esconde UI de categorias
            layoutHeader.visibility = View.GONE
            frameCategory.visibility = View.GONE
            linearGrid.visibility = View.GONE

            // Reseta margens
            resetMargins(linearGeral)
            resetMargins(framePlayer)
            resetMargins(linearPlayerp)

            // Exibe player em tela cheia
            framePlayer.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            playerView.requestFocus()

            // MATCH_PARENT (-1) on both the frame and the view marks full screen; onKeyDown and
            // the tap toggles test the frame height against -1.
            var params = framePlayer.layoutParams
            params.height = -1
            params.width = -1
            framePlayer.layoutParams = params
            framePlayer.requestLayout()

            params = playerView.layoutParams
            params.height = -1
            params.width = -1
            playerView.layoutParams = params
            playerView.requestLayout()

            // Mostra o ProgressBar enquanto o player não está pronto
            val player = this.player

            // A null player, a playing player that is not yet STATE_READY, and a paused player all
            // keep the spinner visible; only a playing player in STATE_READY hides it.
            if (player == null || player.isPlaying) {
                if (player?.playbackState == Player.STATE_READY) {
                    progEx.visibility = View.GONE
                } else {
                    progEx.visibility = View.VISIBLE
                }
            } else {
                progEx.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        // With no player frame on screen, back leaves the activity as usual. Otherwise each press
        // undoes one layer: the EPG overlay, then the split view, then full screen back to split
        // view.
        if (framePlayer.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            val linearEpg = findViewById<LinearLayout>(R.id.linear_EPG)

            when {
                // EPG visível → esconder
                linearEpg.visibility == View.VISIBLE -> {
                    linearEpg.visibility = View.GONE
                    linearTrocarCanal.visibility = View.GONE
                    canalNameTextView?.visibility = View.GONE
                }
                // Sidebar de categorias visível
                frameCategory.visibility == View.VISIBLE -> {
                    // Leaving the split view closes the player, widens the channel grid back to 4
                    // columns, allows focus to be restored again, and stops any ping.
                    framePlayer.visibility = View.GONE
                    linearPlayerp.visibility = View.GONE
                    programacao.visibility = View.GONE
                    gridView.numColumns = 4
                    focoAplicado = false
                    releasePlayer()
                    stopPing()
                }
                // Estado EPG
                frameCategory.visibility == View.GONE -> {
                    val layoutEpg = findViewById<LinearLayout>(R.id.linear_EPG)
                    val layoutEpg2 = findViewById<LinearLayout>(R.id.linearEPG2)
                    layoutEpg.visibility = View.GONE
                    linearTrocarCanal.visibility = View.GONE
                    canalNameTextView?.visibility = View.VISIBLE
                    layoutEpg2.visibility = View.VISIBLE

                    framePlayer.visibility = View.VISIBLE
                    linearPlayerp.visibility = View.VISIBLE
                    programacao.visibility = View.GONE
                    gridView.numColumns = 2

                    layoutHeader.visibility = View.VISIBLE
                    frameCategory.visibility = View.VISIBLE
                    linearGrid.visibility = View.VISIBLE

                    framePreto.setBackgroundResource(R.drawable.border9)
                    // Setting the height to 0 px, away from -1, also turns off the
                    // full-screen-only tap toggles and D-pad channel switching.
                    framePlayer.layoutParams.height =
                        (resources.displayMetrics.density * 0f).toInt()
                    framePlayer.layoutParams.width = -1

                    val layoutParams = linearGeral.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.let {
                        val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
                        // Screens whose smallest width is at least 720 dp get a 110 dp top margin
                        // and others get 55 dp; at density 2.0 a 600 dp screen gives 55 × 2 = 110
                        // px.
                        val topMarginDp = if (smallestScreenWidthDp >= 720) 110f else 55f
                        val topMarginPx = (topMarginDp * resources.displayMetrics.density).toInt()

                        Log.d(
                            "RestaurarMargens",
                            "Smallest Width: $smallestScreenWidthDp, Top Margin: $topMarginPx px")

                        it.setMargins(
                            (resources.displayMetrics.density * 0f).toInt(),
                            topMarginPx,
                            (resources.displayMetrics.density * 0f).toInt(),
                            (resources.displayMetrics.density * 0f).toInt()
                        )

                        linearGeral.layoutParams = it
                        linearGeral.requestLayout()
                    }

                    Log.d("ScreenWidth", "Smallest Width: ${resources.configuration.smallestScreenWidthDp}")

                    setMarginsDp(framePlayer,10, 10, 10)
                    setMarginsDp(linearPlayerp, 0, 5, 25)
                }
                // Default
                else -> super.onBackPressed()
            }
        }
    }

    private fun resetMargins(view: View) {
        // Returns early when the view has no layout params. Only LinearLayout and FrameLayout
        // params are zeroed, and other types are left unchanged.
        val params = view.layoutParams as? ViewGroup.LayoutParams ?: return
        when (params) {
            is LinearLayout.LayoutParams -> params.setMargins(0, 0, 0, 0)
            is FrameLayout.LayoutParams -> params.setMargins(0, 0, 0, 0)
            else -> return
        }
        view.layoutParams = params
    }

    /**
     * Converts dp to pixels by screen density and truncates; 10 dp at density 1.5 gives 15 px. The
     * bottom margin is always set to 0, and views without margin params are skipped.
     */
    fun setMarginsDp(view: View, leftDp: Int, topDp: Int, rightDp: Int) {
        val scale = resources.displayMetrics.density
        val params = view.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(
                (leftDp * scale).toInt(),
                (topDp * scale).toInt(),
                (rightDp * scale).toInt(),
                (0 * scale).toInt()
            )
            view.layoutParams = params
        }
    }

    fun markFocusApplied() {
        focoAplicado = true
    }

    fun playStream(channel: ChannelEntity) {
        // Recuperar dados do servidor dos SharedPreferences
        val sharedPref = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        // The stream cannot be built if any of the three stored values is missing or empty; in
        // that case the method shows a toast and leaves the player and currentChannel unchanged.
        val urlservidor = sharedPref.getString("server_url", "") ?: ""
        val usuario = sharedPref.getString("username", "") ?: ""
        val senha = sharedPref.getString("password", "") ?: ""

        if (urlservidor.isEmpty() || usuario.isEmpty() || senha.isEmpty()) {
            Log.e("DB_ERROR", "Erro: Dados do usuário ou servidor ausentes!")
            showToast(this, "Erro: Configure os dados do servidor.", true)
            return
        }

        // Builds an MPEG-TS URL of the form server/live/user/password/streamId.ts; the log line
        // below masks the password.
        val url = "$urlservidor/live/$usuario/$senha/${channel.streamId}.ts"

        if (BuildConfig.LOGS) Log.d("EXOPLAYER", "🌐 URL do stream: " + url.replace(senha, "***"))

        // Inicializar player se necessário
        if (player == null) {
            // The listener is bound to the channel passed when the player is created. showChannel
            // releases the player before each call, so on that path every switch gets a new player
            // and listener.
            player = ExoPlayer.Builder(this).build()
            playerView.player = player
            player?.addListener(ChannelPlayerListener(this, channel))
        }

        // Configurar fonte de mídia
        try {
            val dataSourceFactory = OkHttpDataSource.Factory(httpClient)
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

            player?.apply {
                // Stopping and clearing before setting the source makes sure the new item replaces
                // the old one rather than queuing behind it.
                stop()
                clearMediaItems()  // Remove itens anteriores
                setMediaSource(mediaSource)
                prepare()
                playWhenReady = true
            }

        } catch (e: Exception) {
            Log.e("EXOPLAYER", "Erro ao configurar o player: ${e.message}", e)
            showToast(this, "Erro ao iniciar o player.", true)
            return
        }

        // Exibe o player e ajusta o grid, preservando a seleção
        framePlayer.visibility = View.VISIBLE
        linearPlayerp.visibility = View.VISIBLE
        programacao.visibility = View.GONE

        // The selection is read before the column change, because changing from 4 to 2 columns
        // triggers a relayout that can move the visible rows.
        val currentSelectedItem = gridView.selectedItemPosition
        gridView.numColumns = 2

        // Atualiza canal atual
        currentChannel = channel

        // Reaplicar o foco no item certo de forma confiável:
        if (!focoAplicado) {
            // Declared lateinit so the lambda can remove itself; it runs on the first layout pass
            // after the column change and never again.
            lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
            listener = ViewTreeObserver.OnGlobalLayoutListener {
                gridView.viewTreeObserver.removeOnGlobalLayoutListener(listener) // só na próxima passagem de layout
                gridView.smoothScrollToPosition(currentSelectedItem)
                gridView.setItemChecked(currentSelectedItem, true)

                // Posted so the positions are read after the scroll has been applied. The child
                // index is the position minus the first visible one; with item 12 selected and
                // item 10 first visible, child 2 takes focus.
                gridView.post {
                    val firstVisible = gridView.firstVisiblePosition
                    val lastVisible = gridView.lastVisiblePosition

                    if (currentSelectedItem in firstVisible..lastVisible) {
                        val view = gridView.getChildAt(currentSelectedItem - firstVisible)
                        view?.requestFocus()
                    } else {
                        // Se ainda não visível, rolar até lá
                        gridView.smoothScrollToPosition(currentSelectedItem)
                    }

                    // Marked in both branches, so focus is restored at most once until the split
                    // view is closed.
                    markFocusApplied() // Marca que já aplicou o foco
                }
            }

            gridView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    fun releasePlayer() {
        // Releasing frees the decoders and the network source; setting the field to null makes the
        // next playStream build a new player.
        player?.release()
        player = null

        // Permite que a tela volte a apagar
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d("EXOPLAYER", "▶️ Flag Removida")
    }

    fun stopPing() {
        // Removes every callback on pingHandler, whether it is the delayed start or a posted ping
        // task.
        isPinging = false
        pingHandler.removeCallbacksAndMessages(null)
    }

    /** Verifica a sessão ao retomar a activity **/
    override fun onResume() {
        super.onResume()
        checkSession()
    }

    /**
     * For 'sv' logins, compares the stored servidor_tempo timestamp in milliseconds with the
     * current time. At 15 × 60 × 1000 = 900 000 ms or more, it opens ServerSelect and finishes
     * this activity; a stored value of 0 counts as missing and is only logged.
     */
    private fun checkSession() {
        val sharedPref = getSharedPreferences("GSPlayer", MODE_PRIVATE)

        // Se não for registrado por senha, ignora a verificação
        if (sharedPref.getString("tipo_login", null) != "sv") {
            if (BuildConfig.LOGS) Log.d("verificarSv", "Tipo de login não é 'sv', verificação ignorada.")
            return
        }

        val servidorTempo = sharedPref.getLong("servidor_tempo", 0L)

        if (servidorTempo != 0L) {
            val elapsedTime = System.currentTimeMillis() - servidorTempo

            if (elapsedTime >= 15 * 60 * 1000) { // 15 minutos
                Toast.makeText(this, "Ausência de 15 minutos. Redirecionando para login.", Toast.LENGTH_SHORT).show()

                val intent = Intent(this, ServerSelect::class.java)
                startActivity(intent)
                finish()
            } else {
                if (BuildConfig.LOGS) Log.d("TimeCheck", "Ainda não passaram 15 minutos.")
            }
        } else {
            if (BuildConfig.LOGS) Log.e("TimeCheck", "Servidor tempo não encontrado.")
        }
    }

    fun playPreviousChannel() {

        val linearEpg = findViewById<LinearLayout>(R.id.linear_EPG)
        val progEx = findViewById<ProgressBar>(R.id.ProgressBarCanalEx)

        // At index 0 nothing happens, so the first channel does not wrap around to the last.
        if (canalAtualIndex > 0) {
            canalAtualIndex--
            val canal = channelAdapter.getItem(canalAtualIndex)
            // The adapter is highlighted first so the grid selection matches the channel that
            // showChannel starts; because the channel differs from the current one, showChannel
            // takes its restart path.
            channelAdapter.highlightChannel(canal) // Atualiza a seleção no adapter
            showChannel(canal)

            val linearEpg = findViewById<LinearLayout>(R.id.linear_EPG)
            // The overlay and spinner are forced visible so the remote user sees which channel was
            // chosen while it buffers.
            linearEpg.visibility = View.VISIBLE
            linearTrocarCanal.visibility = View.VISIBLE
            canalNameTextView?.visibility = View.VISIBLE
            progEx.visibility = View.VISIBLE
        }
    }

    fun playNextChannel() {
        val linearEpg = findViewById<LinearLayout>(R.id.linear_EPG)
        val progEx = findViewById<ProgressBar>(R.id.ProgressBarCanalEx)

        // Stops at the last channel; with 10 channels, index 9 is a no-op.
        if (canalAtualIndex < channelAdapter.count - 1) {
            canalAtualIndex++
            val canal = channelAdapter.getItem(canalAtualIndex)
            channelAdapter.highlightChannel(canal) // Atualiza a seleção no adapter
            showChannel(canal)

            // Interface
            linearEpg.visibility = View.VISIBLE
            linearTrocarCanal.visibility = View.VISIBLE
            canalNameTextView?.visibility = View.VISIBLE
            progEx.visibility = View.VISIBLE
        }
    }

    // Controle do Remote Keyboard
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // D-pad up and down change channel only when the frame height is -1 and the EPG bar is
        // GONE, and the event is consumed. Otherwise the key falls through so it can move focus in
        // the grids and the EPG buttons.
        val layoutEpg = findViewById<LinearLayout>(R.id.linear_EPG)

        // Troca de canal só com o player em tela cheia e o EPG oculto
        if (framePlayer.layoutParams.height == -1 && layoutEpg.visibility == View.GONE) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    playPreviousChannel()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    playNextChannel()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Releases the player, cancels pending ping work and stops the clock timer thread, so none
        // of them outlive the activity.
        super.onDestroy()
        releasePlayer()
        stopPing()
        clockTimer.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Shows a toast from any thread through a standalone Main scope that is not tied to the
         * activity's lifecycle.
         */
        @JvmStatic
        fun showMessage(activity: PlayerActivity, message: String) {
            CoroutineScope(Dispatchers.Main).launch { showToastCoroutine(activity, false, message) }
        }
    }
}
