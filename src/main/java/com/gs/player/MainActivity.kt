/*
 * Runs the home dashboard of the player. It reads the login, expiry, server and feature flags
 * stored in the "GSPlayer" preferences, shows or hides parts of the dashboard to match, and
 * connects the menu buttons to numbered MainMenuClickListener actions. Two vertical lists of
 * featured movies and series advance on their own through runnables on main-thread Handlers, and
 * they pause while the user touches or focuses them. Content refresh goes through
 * showUpdateDialog, which queues load steps and runs them in order with runSteps; each step passes
 * control on by calling the callback it was given. The load methods read credentials from
 * preferences and hand off to fetch functions that enqueue Retrofit calls, and saveLastUpdate
 * records the refresh time that daysSinceUpdate later reads to decide whether onCreate should
 * start a refresh.
 */
package com.gs.player

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.GsonBuilder
import com.gs.player.room.AppDatabase
import com.gs.player.room.CategoryDao
import com.gs.player.room.ChannelDao
import com.gs.player.room.MovieDao
import com.gs.player.room.SeriesDao
import com.gs.player.server.ServerSelect
import com.gs.player.tmdb.MovieAdapter
import com.gs.player.api.PlayerApi
import com.gs.player.api.XmlTvApi

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Activity that owns the dashboard views, the auto-scroll state and the Retrofit services. Several
 * members are internal or public because companion functions and listener classes reach back into
 * the activity instance.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var recyclerViewTopMovies: RecyclerView
    private lateinit var recyclerViewTopSeries: RecyclerView
    /**
     * Starts empty and is filled elsewhere. scrollMoviesRunnable reads its itemCount on every
     * tick, so while it holds no items the movie loop stops.
     */
    internal lateinit var moviesAdapter: MovieAdapter
    internal lateinit var seriesAdapter: MovieAdapter
    /**
     * Index of the item the movie list last scrolled to. It wraps back to 0 modulo the adapter
     * size, and each list keeps its own index.
     */
    private var positionMovies = 0
    private var positionSeries = 0
    /**
     * Both handlers are bound to the main looper, so the scroll runnables run on the UI thread and
     * may touch the RecyclerViews directly. Separate handlers let one list be paused or resumed
     * without affecting the other.
     */
    private val handlerMovies = Handler(Looper.getMainLooper())
    private val handlerSeries = Handler(Looper.getMainLooper())
    private lateinit var btnCanais: LinearLayout
    private lateinit var btnFilmes: LinearLayout
    private lateinit var btnSeries: LinearLayout
    private lateinit var tvVencimento: TextView
    private lateinit var tvUsuario: TextView
    /**
     * The one tooltip popup showFocusTooltip is currently showing. It is kept here so the next
     * focus change can dismiss the old popup first, and so onDestroy can close whatever is still
     * open.
     */
    private var currentPopup: PopupWindow? = null
    /**
     * Timer that drives the clock text once per second on its own thread. It is kept so onDestroy
     * can cancel it.
     */
    private var clockTimer: Timer? = null
    private lateinit var apiService: PlayerApi
    /**
     * fetchXmlEpg uses this service for the EPG download. It is assigned only when onCreate gets
     * past the server_url check, so the EPG refresh step depends on that having happened.
     */
    private lateinit var apiServiceXml: XmlTvApi

    /**
     * Opened on first use, so the database is not touched until a DAO or the EPG query needs it.
     * The DAO properties below are lazy for the same reason.
     */
    val appDatabase: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    val categoryDao: CategoryDao by lazy { appDatabase.categoryDao() }
    val channelDao: ChannelDao by lazy { appDatabase.channelDao() }
    val movieDao: MovieDao by lazy { appDatabase.movieDao() }
    val seriesDao: SeriesDao by lazy { appDatabase.seriesDao() }

    @SuppressLint("SetTextI18n", "UnspecifiedRegisterReceiverFlag", "SourceLockedOrientationActivity",
        "UnsafeIntentLaunch", "UseKtx", "CheckResult")

    /**
     * Sets up the whole dashboard in one pass, and the order of the steps matters. The method
     * returns early when server_url is missing, and after that point it would set up the API
     * services, most click listeners, the clock, the featured lists and the staleness check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_dashboard)
        // Pads the root layout by the system bar insets, so content drawn edge-to-edge does not
        // sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Hides the status and navigation bars. The immersive flag keeps them hidden until the
        // user swipes from an edge.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        // Callback do botão voltar
        onBackPressedDispatcher.addCallback(this) { finish() }

        tvVencimento = findViewById(R.id.tvVencimento)
        tvUsuario = findViewById(R.id.tvUsuario)

        val txtTime: TextView = findViewById(R.id.txt_time_ch)
        val txtDate: TextView = findViewById(R.id.txt_date_ch)
        val textServidor: TextView = findViewById(R.id.textServidorSv)
        val btnConfig: ShapeableImageView = findViewById(R.id.imgSettings)
        val btnAtualizar: ShapeableImageView = findViewById(R.id.imgAtualizar)
        val imgVelocimetro: ShapeableImageView = findViewById(R.id.imgVelocidade)
        val btnConta: ShapeableImageView = findViewById(R.id.desconectar)
        val btnAdulto: ShapeableImageView = findViewById(R.id.passwordAdulto)
        val btnReset: ShapeableImageView = findViewById(R.id.reset)
        val btLayoutTmdb: LinearLayout = findViewById(R.id.linearTmdb)
        val textVersao: TextView = findViewById(R.id.textVersao)

        // smallestScreenWidthDp is the shorter side of the screen in dp. Only for values from 500
        // to 600 inclusive does the TMDB block get 45 dp of extra top and bottom padding,
        // converted to pixels by density. For example, a density of 2.0 gives 90 px.
        val larguraDp = resources.configuration.smallestScreenWidthDp

        if (BuildConfig.LOGS) {
            Log.d("MARGEM", "Largura: $larguraDp")
        }
        if (larguraDp in 500..600) {
            val androidscale = resources.displayMetrics.density
            val hdpixel = (45 * androidscale).toInt()
            btLayoutTmdb.setPadding(
                btLayoutTmdb.paddingLeft, hdpixel,
                btLayoutTmdb.paddingRight, hdpixel
            )
        }

        // Shows "V " followed by the versionName taken from the installed package's info.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        textVersao.text = "V $versionName"

        // Each icon gets a focus listener. While the icon is focused, it scales to 1.2 and shows
        // its label in a popup below it.
        bindFocusTooltip(this, btnAtualizar, "Atualizar Conteudo")
        bindFocusTooltip(this, btnConfig, "Configurações")
        bindFocusTooltip(this, imgVelocimetro, "Teste de Velocidade")
        bindFocusTooltip(this, btnAdulto, "Controle Parental")
        bindFocusTooltip(this, btnReset, "Limpar Dados do Aplicativo")
        bindFocusTooltip(this, btnConta, "Sair do Acesso")

        btnCanais = findViewById(R.id.btnCanais)
        btnFilmes = findViewById(R.id.btnFilmes)
        btnSeries = findViewById(R.id.btnSeries)

        // Menu actions are told apart by the integer passed to MainMenuClickListener: 0 here, then
        // 1 to 6 for reset, parental control, channels, movies, series and refresh.
        btnConfig.setOnClickListener(MainMenuClickListener(0, this))

        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val username = prefs.getString("username", null)
        // exp_date is stored as a string of Unix seconds. toLongOrNull turns a missing or
        // non-numeric value into null, which leads to the placeholder branch below.
        val exp_date = prefs.getString("exp_date", null)?.toLongOrNull()

        if (username.isNullOrEmpty() || exp_date == null) {
            Log.e("MainActivity", "Erro ao recuperar dados: valores nulos ou vazios!")
            tvUsuario.text = "Acesso: Dados indisponíveis"
            tvVencimento.text = "Vencimento: Dados indisponíveis"
        } else {
            // Converter e formatar a data/hora
            val formattedDateTime = try {
                // Seconds times 1000 gives the milliseconds Date expects; for example,
                // 1,700,000,000 becomes 1,700,000,000,000. The text is formatted in the
                // America/Sao_Paulo zone with a pt-BR locale, whatever zone the device is set to.
                val date = Date(exp_date * 1000)
                val timeZone = java.util.TimeZone.getTimeZone("America/Sao_Paulo")
                val dateFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", java.util.Locale("pt", "BR"))
                dateFormat.timeZone = timeZone
                dateFormat.format(date)
            } catch (e: Exception) {
                Log.e("MainActivity", "Erro ao formatar data e hora: ${e.message}")
                "Data inválida"
            }

            // Atualizar os TextViews
            tvUsuario.text = "Acesso: $username"
            tvVencimento.text = "Expiração: $formattedDateTime"

            if (BuildConfig.LOGS) {
                Log.d("MainActivity", "Usuário carregado: $username")
                Log.d("MainActivity", "Vencimento carregado e formatado: $formattedDateTime")
            }
        }

        val sharedPrefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        sharedPrefs.getString("versao_gs", null)
        val server = sharedPrefs.getString("server_url", null)
        val tipoActivity = sharedPrefs.getString("tipo_login", null)
        val servidorNome = sharedPrefs.getString("servidor_nome", null)

        // Beyond this point everything depends on a server URL. Without one, the user and expiry
        // text already set stays on screen, but no service, menu action, clock, list or refresh is
        // set up.
        if (server.isNullOrEmpty()) {
            Log.d("server_url", "Erro: Servidor não configurado!")
            return
        }

        // Only server-select logins show the server name, and it is uppercased. A null name shows
        // as empty text.
        if (tipoActivity == "sv") {
            textServidor.text = servidorNome?.uppercase() ?: ""
            textServidor.visibility = View.VISIBLE
        }
        // Only "pin" and "sv" logins apply the stored feature flags. Any other login type,
        // including null, skips them and leaves every view as the layout defines it.
        when (tipoActivity) {
            "pin", "sv" -> {
                // Backup: Recuperar os dados das SharedPreferences
                val prefBackup = getSharedPreferences("GSPlayer", MODE_PRIVATE)
                prefBackup.getBoolean("esconderURL", false)
                // Each flag defaults to false when it is absent. So for a "pin" or "sv" login with
                // no stored flags, the expiry and user lines are hidden and all three content
                // buttons are removed.
                val desativar_aplicativo = prefBackup.getBoolean("desativarAplicativo", false)
                val mostrarDataExpiracao = prefBackup.getBoolean("mostrarDataExpiracao", false)
                val mostrarAcessoLogado = prefBackup.getBoolean("mostrarAcessoLogado", false)
                val mensagemExpiracao = prefBackup.getBoolean("mensagemExpiracao", false)
                val canaisStatus = prefBackup.getBoolean("canaisStatus", false)
                val filmesSeriesStatus = prefBackup.getBoolean("filmesSeriesStatus", false)


                // Covers the dashboard with a full-screen dialog that has a transparent background
                // and cannot be cancelled. ExitCountdownTimer receives the dialog's message view,
                // the dialog and the activity. The rest of onCreate keeps running behind the
                // dialog.
                if (desativar_aplicativo) {
                    val dialogBlock = Dialog(this)
                    dialogBlock.setContentView(R.layout.dialog_block_screen)
                    dialogBlock.setCancelable(false)
                    dialogBlock.show()

                    val window = dialogBlock.window
                    window?.apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    }

                    // Referenciar o texto dentro do diálogo para atualizar o contador
                    val tvMessage: TextView = dialogBlock.findViewById(R.id.tv_message)

                    val countDownTimer = ExitCountdownTimer(tvMessage, dialogBlock, this)
                    countDownTimer.start()
                }

                // Atualizar visibilidade do TextView com base no backup
                if (mostrarDataExpiracao) {
                    tvVencimento.visibility = View.VISIBLE
                } else {
                    tvVencimento.visibility = View.GONE
                }
                if (mostrarAcessoLogado) {
                    tvUsuario.visibility = View.VISIBLE
                } else {
                    tvUsuario.visibility = View.GONE
                }

                // Aviso de expiração próxima (fora do modo trial)
                if (mensagemExpiracao) {
                    val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
                    // is_trial is stored as a string, and only the exact value "1" counts as a
                    // trial. A missing value therefore allows the warning.
                    val isTrial = prefs.getString("is_trial", null)
                    if (isTrial != "1") {
                        val dialogExpiracao = Dialog(this)
                        dialogExpiracao.setContentView(R.layout.dialog_expiracao)
                        val window = dialogExpiracao.window
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val tvMensagemExpiracao: TextView = dialogExpiracao.findViewById(R.id.tvMensagem)
                        val btnclick: LinearLayout = dialogExpiracao.findViewById(R.id.buttonFechar)
                        // Focus goes to the close button so a D-pad remote can dismiss the dialog
                        // right away.
                        btnclick.requestFocus()
                        btnclick.setOnClickListener {
                            dialogExpiracao.dismiss()
                        }
                        val exp_date = prefs.getString("exp_date", null)?.toLongOrNull()
                        if (exp_date != null) {
                            val dataExpiracao = Date(exp_date * 1000)
                            val dataAtual = Date()
                            val diferencaExpiracao = dataExpiracao.time - dataAtual.time

                            // The warning appears only when expiry is strictly in the future and
                            // less than 48 hours away, that is, between 1 and 172,799,999 ms. For
                            // example, 90,000,000 ms left is truncated by toHours to 25, so the
                            // text says "menos de 25 horas". A past date or a later date leaves
                            // the dialog unshown.
                            val expiracaoMenorQue48h = diferencaExpiracao in 1..(48 * 60 * 60 * 1000L - 1)
                            if (expiracaoMenorQue48h) {
                                val horasRestantes = TimeUnit.MILLISECONDS.toHours(diferencaExpiracao)
                                tvMensagemExpiracao.text = "Atenção: Sua assinatura expira em menos de $horasRestantes horas!"
                                dialogExpiracao.show()
                            } else {
                                dialogExpiracao.dismiss()
                            }
                        }
                    } else {
                        Log.d("MainActivity", "Usuário em modo trial, diálogo de expiração não será exibido.")
                    }
                }

                // Esconder os botões dos serviços desativados
                if (!canaisStatus) {
                    btnCanais.visibility = View.GONE
                }
                // A single flag controls both the movies button and the series button.
                if (!filmesSeriesStatus) {
                    btnFilmes.visibility = View.GONE
                    btnSeries.visibility = View.GONE
                }
            }
            else -> {
                // Log para debug
                Log.d("tipo_login", "Recuperação ignorada. Tipo de login: $tipoActivity")
            }
        }
        // Both services take the server URL with a trailing slash, because Retrofit requires the
        // base URL to end in "/". This pair uses a default client, unlike createApiService. The
        // XML service uses the non-strict SimpleXML converter, so XML elements with no matching
        // field do not fail parsing.
        apiService = Retrofit.Builder().baseUrl("$server/").addConverterFactory(GsonConverterFactory.create())
            .build().create(PlayerApi::class.java)
        apiServiceXml = Retrofit.Builder().baseUrl("$server/").addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
            .build().create(XmlTvApi::class.java)
        // Logging out from a server-select login goes back to ServerSelect and keeps the
        // preferences. Any other login type first clears the whole "GSPlayer" file, including the
        // server URL, credentials and update timestamps, and then opens LoginActivity.
        // finishAffinity then closes every activity in the task, so Back cannot return to the
        // dashboard.
        btnConta.setOnClickListener {
            if (tipoActivity == "sv") {
                startActivity(Intent(this, ServerSelect::class.java))
            } else {
                sharedPrefs.edit().clear().apply()
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finishAffinity()
        }
        btnReset.setOnClickListener(MainMenuClickListener(1, this))
        // Validação do pacote e do nome do app
        run {
            // Obter os valores salvos nos SharedPreferences
            val prefgs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
            // These are the expected package name and app label saved in preferences. A missing
            // value skips that comparison and counts as valid.
            val expectatoPk = prefgs.getString("pacote_gs", null)
            val expectatoDn = prefgs.getString("appname_gs", null)

            // Obter os valores reais do app instalado
            val packageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val realPk = packageInfo.packageName
            // If applicationInfo is null, the label becomes "x". That fails the check whenever an
            // expected label is stored.
            val realDn = packageInfo.applicationInfo?.let {
                packageManager.getApplicationLabel(it).toString()
            } ?: "x"

            // Comparar valores salvos com os reais (somente se estiverem definidos)
            val validPk = expectatoPk == null || expectatoPk == realPk
            val validDn = expectatoDn == null || expectatoDn == realDn

            // On a mismatch, the reflective call runs. Any exception from the lookup or the call
            // is rethrown as a RuntimeException, which leaves onCreate, so finishAffinity is
            // reached only if the call returns normally.
            if (!validPk || !validDn) {
                if (BuildConfig.LOGS) Log.e("ZaXCHaK", "err_403")

                // Invocar token inválido e finalizar o app
                try {
                    val clazz = String::class.java
                    clazz.getMethod("nasgolabrundxidng")
                        .invoke("rwytddc")
                } catch (_: Exception) {
                    throw RuntimeException("Token inválido: '}'")
                }
                finishAffinity()
            } else {
                if (BuildConfig.LOGS) Log.d("ZaXCHaK", "ok_200")
            }
        }
        btnAdulto.setOnClickListener(MainMenuClickListener(2, this))
        btnCanais.setOnClickListener(MainMenuClickListener(3, this))
        btnFilmes.setOnClickListener(MainMenuClickListener(4, this))
        btnSeries.setOnClickListener(MainMenuClickListener(5, this))
        // Looks up the current EPG program once a minute on the IO dispatcher, only to log it. The
        // loop has no exit of its own. It ends when lifecycleScope is cancelled on destroy, and
        // delay is where the cancellation takes effect.
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                try {
                    val currentProgram = appDatabase.epgDao().getProgramAt(System.currentTimeMillis())
                    if (currentProgram != null) {
                        Log.w("EPG", "${currentProgram.ChannelName}: ${currentProgram.programTitle}")
                    } else {
                        Log.w("EPG", "Nenhum programa ativo no momento.")
                    }
                } catch (e: Exception) {
                    Log.e("EPG", "Error fetching current program", e)
                }
                delay(60_000)
            }
        }
        // A single lookup at startup that logs the channel, title and start and end times,
        // formatted with the device locale. Errors are logged, not shown.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val programList = appDatabase.epgDao().getProgramAt(System.currentTimeMillis())
                programList?.let { current ->
                    Log.d("EPG", "Canal: ${current.ChannelName}")
                    Log.d("EPG", "Nome do Programa: ${current.programTitle}")

                    // Converter timestamps em texto formatado
                    val startTime = current.startTime.let {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it))
                    } ?: "---"
                    val endTime = current.endTime.let {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it))
                    } ?: "---"

                    Log.d("EPG", "Horário: $startTime - $endTime")

                } ?: Log.w("EPG", "Nenhum p")
            } catch (e: Exception) {
                Log.e("EPG", "Erro ao buscar programa atual: ${e.message}")
            }

        }
        btnAtualizar.setOnClickListener(MainMenuClickListener(6, this))
        imgVelocimetro.setOnClickListener { startActivity(Intent(this, SpeedTestActivity::class.java)) }

        // The TimerTask runs on the Timer's background thread, so the text update is posted with
        // runOnUiThread. The task starts with no delay and repeats every 1000 ms.
        val timer = Timer()
        clockTimer = timer
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    val currentTime =
                        android.icu.text.SimpleDateFormat("HH:mm:ss").apply { timeZone = android.icu.util.TimeZone.getTimeZone("GMT-3") }.format(Date())
                    txtTime.text = currentTime
                    val currentDate = android.icu.text.SimpleDateFormat("dd/MM/yyyy").apply { timeZone = android.icu.util.TimeZone.getTimeZone("GMT-3") }.format(Date())
                    txtDate.text = currentDate
                }
            }
        }, 0, 1000)
        // This id is the same as btnCanais, so this is the same view. Gaining focus scales it to
        // 1.05 over 150 ms, and losing focus scales it back to 1.0.
        val frameCanais = findViewById<LinearLayout>(R.id.btnCanais)
        val viewMainCanais = findViewById<FrameLayout>(R.id.frameLive)
        frameCanais.setOnFocusChangeListener { _, hasFocus ->
            val scale = if (hasFocus) 1.05f else 1.0f
            frameCanais.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
        val frameFilme = findViewById<LinearLayout>(R.id.btnFilmes)
        val viewMainFilme = findViewById<FrameLayout>(R.id.frameFilmes)
        frameFilme.setOnFocusChangeListener { _, hasFocus ->
            val scale = if (hasFocus) 1.05f else 1.0f
            frameFilme.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
        val frameSeries = findViewById<LinearLayout>(R.id.btnSeries)
        val viewMainSeries = findViewById<FrameLayout>(R.id.frameSeries)
        frameSeries.setOnFocusChangeListener { _, hasFocus ->
            val scale = if (hasFocus) 1.05f else 1.0f
            frameSeries.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
        // Clips each button's children to the button's outline, so content follows the shape of
        // its background.
        btnCanais.clipToOutline = true
        btnFilmes.clipToOutline = true
        btnSeries.clipToOutline = true
        recyclerViewTopMovies = findViewById(R.id.recyclerViewTopMovies)
        recyclerViewTopSeries = findViewById(R.id.recyclerViewTopSeries)

        // Both lists are vertical. Auto-scroll moves them by adapter position, one item per step.
        recyclerViewTopMovies.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewTopSeries.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Inicializa os adapters
        moviesAdapter = MovieAdapter(ArrayList(), this, "movie")
        seriesAdapter = MovieAdapter(ArrayList(), this, "series")

        recyclerViewTopMovies.adapter = moviesAdapter
        recyclerViewTopSeries.adapter = seriesAdapter

        // Listeners para PAUSAR o scroll automático ao tocar nas listas
        recyclerViewTopMovies.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> pauseMoviesScroll(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pauseMoviesScroll(false)
                }
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // under the finger. ACTION_UP or ACTION_CANCEL restarts the 4-second wait.
                return false
            }
        })

        recyclerViewTopSeries.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> pauseSeriesScroll(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pauseSeriesScroll(false)
                }
                return false
            }
        })

        // Listeners para PAUSAR/RETOMAR o scroll quando as listas ganham ou perdem o foco
        recyclerViewTopMovies.onFocusChangeListener = object : View.OnFocusChangeListener {
            // While the list has focus, automatic movement stops so it does not compete with D-pad
            // navigation. Losing focus resumes it after 4 s.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    pauseMoviesScroll(true)
                } else {
                    pauseMoviesScroll(false)
                }
            }
        }

        recyclerViewTopSeries.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    pauseSeriesScroll(true)
                } else {
                    pauseSeriesScroll(false)
                }
            }
        }

        // Inicia o scroll automático após 4 segundos
        handlerMovies.postDelayed({ startAutoScroll() }, 4000)

        // Carrega as listas de destaque
        lifecycleScope.launch {
            // MainContentLoadLauncher receives the activity. It runs in lifecycleScope, so it is
            // cancelled together with the activity.
            MainContentLoadLauncher(this@MainActivity).invoke()
        }

        // Atualiza o conteúdo que não é atualizado há mais de 7 dias
        val canais = daysSinceUpdate("canais")
        val filmes = daysSinceUpdate("filmes")
        val series = daysSinceUpdate("series")

        if (canais > 7) {
            lifecycleScope.launch { showUpdateDialog(this@MainActivity, "canais") }
        }
        if (filmes > 7) {
            lifecycleScope.launch { showUpdateDialog(this@MainActivity, "filmes") }
        }
        if (series > 7) {
            lifecycleScope.launch { showUpdateDialog(this@MainActivity, "series") }
        }
    }
    /**
     * Stops the clock and closes any tooltip. It also clears every pending post on handlerMovies,
     * including the delayed startAutoScroll, and removes the series runnable, so no scroll step
     * touches views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        clockTimer?.cancel()
        currentPopup?.dismiss()
        handlerMovies.removeCallbacksAndMessages(null)
        // Parar o scroll automático
        handlerMovies.removeCallbacks(scrollMoviesRunnable)
        handlerSeries.removeCallbacks(scrollSeriesRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Landscape orientation is forced on every resume, and focus returns to the channels
        // button.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        btnCanais.requestFocus()
        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val tipoLogin = prefs.getString("tipo_login", null)

        // The 15-minute absence check applies only to server-select logins.
        if (tipoLogin != "sv") {
            Log.d("verificarSv", "Tipo de login não é 'sv', verificação ignorada.")
            return
        }

        // servidor_tempo is read as epoch milliseconds. A value of 0 means nothing was stored, and
        // that case only logs.
        val lastTime = prefs.getLong("servidor_tempo", 0L)
        if (lastTime != 0L) {
            val currentTime = System.currentTimeMillis()
            val intervalo = currentTime - lastTime
            val fifteenMinutes = 15 * 60 * 1000 // 15 minutos em milissegundos

            // 15 × 60 × 1000 = 900,000 ms. For example, a gap of 1,000,000 ms redirects to
            // ServerSelect and finishes this activity, while 899,999 ms stays.
            if (intervalo >= fifteenMinutes) {
                Toast.makeText(this, "Ausência de 15 minutos. Redirecionando para login.", Toast.LENGTH_SHORT).show()
                val intent = Intent(this, ServerSelect::class.java)
                startActivity(intent)
                finish()
            } else if (BuildConfig.LOGS) {
                Log.d("TimeCheck", "Ainda não passaram 15 minutos.")
            }
        } else {
            Log.e("TimeCheck", "Servidor tempo não encontrado.")
        }
    }

    /**
     * Whenever the window regains focus, for example after a dialog closes, focus goes back to the
     * channels button. Both action rows are set to FOCUS_BEFORE_DESCENDANTS, so each group is
     * offered focus before its children.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val canaisButton = findViewById<LinearLayout>(R.id.btnCanais)
            val linearButtonAcoes1 = findViewById<ViewGroup>(R.id.LinearButtonAcoes2)
            val linearButtonAcoes2 = findViewById<ViewGroup>(R.id.LinearButtonAcoes)
            canaisButton.requestFocus()
            linearButtonAcoes2.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            linearButtonAcoes1.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        }
    }

    /**
     * Checks the stored server and credentials, then delegates to fetchCategories. Every early
     * exit still calls onComplete, so a runSteps chain moves on to the next step even when nothing
     * is fetched. tentativasRestantes starts at 1 and is passed along to the callback.
     */
    fun loadCategories(barraLive: ProgressBar, statusLive: TextView, checkLive: ImageView, txtCronometro: TextView, onComplete: () -> Unit) {
        val sharedPrefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val baseUrl = sharedPrefs.getString("server_url", null)
        val user = sharedPrefs.getString("username", null)
        val pass = sharedPrefs.getString("password", null)
        val tentativasRestantes: Int = 1
        if (baseUrl.isNullOrEmpty()) {
            Log.d("server_url", "Erro: Servidor não configurado!")
            onComplete()
            return
        }
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            Log.d("API_RESPONSE", "Erro: Usuário não autenticado!")
            onComplete()
            return
        }
        fetchCategories(
            barraLive,
            this,
            statusLive,
            onComplete,
            tentativasRestantes,
            baseUrl,
            user,
            checkLive,
            txtCronometro,
            pass
        )
    }

    /**
     * Does not read server_url, because fetchXmlEpg uses the apiServiceXml built in onCreate. As
     * with the other loaders, onComplete runs immediately when the credentials are missing.
     */
    fun loadXmlEpg(
        barraLive: ProgressBar,
        statusLive: TextView,
        checkLive: ImageView,
        onComplete: () -> Unit
    ) {
        val sharedPrefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val user = sharedPrefs.getString("username", null)
        val pass = sharedPrefs.getString("password", null)
        val tentativasRestantes: Int = 1
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            Log.e("API_ERROR", "Erro: Usuário não autenticado!")
            onComplete()
            return
        }
        fetchXmlEpg(
            this,
            statusLive,
            barraLive,
            onComplete,
            tentativasRestantes,
            checkLive,
            user,
            pass
        )
    }

    /**
     * Same checks as loadCategories. It starts the movie refresh with a request for VOD categories
     * through fetchMovies.
     */
    fun loadMovies(barraLive: ProgressBar, statusLive: TextView, checkLive: ImageView, txtCronometro: TextView, onComplete: () -> Unit) {
        val sharedPrefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val baseUrl = sharedPrefs.getString("server_url", null)
        val user = sharedPrefs.getString("username", null)
        val pass = sharedPrefs.getString("password", null)
        val tentativasRestantes: Int = 1
        if (baseUrl.isNullOrEmpty()) {
            Log.d("server_url", "Erro: Servidor não configurado!")
            onComplete()
            return
        }
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            Log.e("API_RESPONSE", "Erro: Usuário não autenticado!")
            onComplete()
            return
        }

        fetchMovies(
            barraLive,
            this,
            statusLive,
            onComplete,
            tentativasRestantes,
            baseUrl,
            user,
            checkLive,
            txtCronometro,
            pass
        )
    }

    /**
     * Same checks as loadCategories. It starts the series refresh through fetchSeries.
     */
    fun loadSeries(barraFilme: ProgressBar, statusFilme: TextView, checkFilme: ImageView, txtCronometro: TextView, onComplete: () -> Unit) {
        val sharedPrefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val baseUrl = sharedPrefs.getString("server_url", null)
        val user = sharedPrefs.getString("username", null)
        val pass = sharedPrefs.getString("password", null)
        val tentativasRestantes: Int = 1
        if (baseUrl.isNullOrEmpty()) {
            Log.d("server_url", "Erro: Servidor não configurado!")
            onComplete()
            return
        }
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            Log.d("API_RESPONSE", "Erro: Usuário não autenticado!")
            onComplete()
            return
        }

        fetchSeries(
            barraFilme,
            this,
            statusFilme,
            onComplete,
            tentativasRestantes,
            baseUrl,
            user,
            checkFilme,
            txtCronometro,
            pass
        )
    }

    /**
     * Builds a new OkHttpClient on every call, so each refresh step gets its own client. Host
     * names are resolved through a public DNS-over-HTTPS resolver, which is reached with a
     * separate plain OkHttpClient. JsonFixInterceptor sits on every call made by the built client.
     * Lenient Gson accepts JSON that strict parsing would reject.
     */
    fun createApiService(serverUrl: String): PlayerApi {
        val HTTP_CLIENT_B = OkHttpClient.Builder()
        // Resolução de nomes via DNS-over-HTTPS
        val dnsOverHttps = DnsOverHttps.Builder()
            .client(OkHttpClient())
            .url("https://dns.google/dns-query".toHttpUrl())
            .build()

        HTTP_CLIENT_B.dns(dnsOverHttps)
        HTTP_CLIENT_B.addInterceptor(JsonFixInterceptor(this))

        val client = HTTP_CLIENT_B.build()
        val gson = GsonBuilder().setLenient().create()
        return Retrofit.Builder().baseUrl("$serverUrl/").client(client).addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(PlayerApi::class.java)
    }

    /**
     * Counts whole days by integer division of the elapsed milliseconds by 86,400,000. For
     * example, 907,200,000 ms (10.5 days) gives 10, and 7.9 days gives 7, which is not above 7. A
     * key that was never saved returns Long.MAX_VALUE, so any "> 7" check treats it as stale.
     */
    fun daysSinceUpdate(type: String): Long {
        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val saved = prefs.getLong("ultima_atualizacao_${type}", 0L)
        if (saved == 0L) return Long.MAX_VALUE
        return (System.currentTimeMillis() - saved) / (1000 * 60 * 60 * 24)
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun showUpdateDialog(activity: MainActivity, type: String) {
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_update, null)
            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            // Transparent fill and stroke, so only the inflated layout's own background shows,
            // with corners rounded at radius 30.
            val borderDrawable = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                cornerRadius = 30f
                setStroke(5, Color.TRANSPARENT)
            }
            alertDialog.window?.setBackgroundDrawable(borderDrawable)
            val statusCanais = dialogView.findViewById<TextView>(R.id.statusCanais)
            val barraCanais = dialogView.findViewById<ProgressBar>(R.id.progressBar)
            val statusFilmes = dialogView.findViewById<TextView>(R.id.statusFilmes)
            val barraFilmes = dialogView.findViewById<ProgressBar>(R.id.progressBar2)
            val statusSeries = dialogView.findViewById<TextView>(R.id.statusSeries)
            val barraSeries = dialogView.findViewById<ProgressBar>(R.id.progressBar3)
            val statusEpg = dialogView.findViewById<TextView>(R.id.statusEpg)
            val barraEpg = dialogView.findViewById<ProgressBar>(R.id.progressBarEpg)
            val checkCanais = dialogView.findViewById<ImageView>(R.id.check1)
            val checkFilmes = dialogView.findViewById<ImageView>(R.id.check2)
            val checkSeries = dialogView.findViewById<ImageView>(R.id.check3)
            val checkEpg = dialogView.findViewById<ImageView>(R.id.check4)
            val txtCronometro = dialogView.findViewById<TextView>(R.id.cronometro_fechar)
            val linearSource = dialogView.findViewById<LinearLayout>(R.id.checkboxs)
            val linearButton = dialogView.findViewById<LinearLayout>(R.id.btnAtualizar)
            val linearProgress = dialogView.findViewById<LinearLayout>(R.id.linearProgress)
            linearSource.visibility = View.GONE
            linearButton.visibility = View.GONE
            linearProgress.visibility = View.VISIBLE
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
            txtCronometro.setOnClickListener { alertDialog.dismiss() }
            val steps = ArrayList<(() -> Unit) -> Unit>()

            when (type) {
                "canais" -> {
                    statusCanais.visibility = View.VISIBLE
                    barraCanais.visibility = View.VISIBLE
                    statusCanais.text = "Atualizando Canais..."

                    steps += { next ->
                        activity.loadCategories(barraCanais, statusCanais, checkCanais, txtCronometro, next)
                    }
                    statusEpg.visibility = View.VISIBLE
                    barraEpg.visibility = View.VISIBLE
                    statusEpg.text = "Atualizando EPG..."

                    steps += { next ->
                        activity.loadXmlEpg(barraEpg, statusEpg, checkEpg, next)
                    }
                }
                "filmes" -> {
                    statusFilmes.visibility = View.VISIBLE
                    barraFilmes.visibility = View.VISIBLE
                    statusFilmes.text = "Atualizando Filmes..."

                    steps += { next ->
                        activity.loadMovies(barraFilmes, statusFilmes, checkFilmes, txtCronometro, next)
                    }
                }
                "series" -> {
                    statusSeries.visibility = View.VISIBLE
                    barraSeries.visibility = View.VISIBLE
                    statusSeries.text = "Atualizando Séries..."

                    steps += { next ->
                        activity.loadSeries(barraSeries, statusSeries, checkSeries, txtCronometro, next)
                    }
                }
            }
            // onFinished records ultima_atualizacao_<type>, which daysSinceUpdate reads. It runs
            // only after every step has called its continuation and the 20-second countdown has
            // ended.
            runSteps(0, { saveLastUpdate(activity, type) }, txtCronometro, activity, alertDialog, steps)
        }
        @JvmStatic
        fun showFocusTooltip(context: MainActivity, message: String, anchor: View, hasFocus: Boolean) {
            val scale = if (hasFocus) 1.2f else 1.0f
            anchor.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
            if (hasFocus) {
                context.currentPopup?.dismiss()
                val customLayout = LinearLayout(anchor.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(24, 16, 24, 16)
                    background = anchor.context.getDrawable(R.drawable.toast_background)
                }
                val textView = TextView(anchor.context).apply {
                    text = message
                    setTextColor(Color.WHITE)
                    textSize = 16f
                }
                customLayout.addView(textView)
                val popupWindow = PopupWindow(
                    customLayout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The popup is not focusable, so D-pad focus stays on the anchor icon instead
                    // of moving into the popup.
                    isOutsideTouchable = false
                    isFocusable = false
                }
                // The popup is placed at the anchor's left screen x and 30 px below its bottom
                // edge. For example, an anchor at (100, 40) with height 60 puts the popup at (100,
                // 130).
                val anchorPos = IntArray(2)
                anchor.getLocationOnScreen(anchorPos)
                val x = anchorPos[0]
                val y = anchorPos[1] + anchor.height + 30
                popupWindow.showAtLocation(
                    anchor,
                    Gravity.TOP or Gravity.START,
                    x,
                    y
                )
                context.currentPopup = popupWindow
            } else {
                context.currentPopup?.dismiss()
                context.currentPopup = null
            }
        }
        /**
         * Builds a fresh service with createApiService and enqueues the live-category request.
         * ChannelCategoriesCallback receives the progress views, the credentials, the server URL
         * and onComplete. The runSteps chain moves on only when that onComplete is invoked.
         */
        fun fetchCategories(
            barraLive: ProgressBar, activity: MainActivity, statusLive: TextView, onComplete: () -> Unit,
            tentativasRestantes: Int, serverUrl: String, user: String, checkLive: ImageView, txtCronometro: TextView, pass: String
        ) {
            val apiService = activity.createApiService(serverUrl)
            apiService.getLiveCategories(user, pass).enqueue(
                ChannelCategoriesCallback(
                    activity,
                    statusLive,
                    barraLive,
                    onComplete,
                    tentativasRestantes,
                    user,
                    pass,
                    checkLive,
                    txtCronometro,
                    serverUrl,

                    )
            )
        }

        /**
         * Uses apiServiceXml from onCreate rather than createApiService, so this request goes
         * through the XML converter and the default client. EpgCallback receives onComplete to
         * continue the chain.
         */
        fun fetchXmlEpg(
            activity: MainActivity, statusLive: TextView, barraLive: ProgressBar,
            onComplete: () -> Unit, tentativasRestantes: Int, checkLive: ImageView, user: String, pass: String
        ) {
            val apiService = activity.apiServiceXml
            val call = apiService.getEpg(user, pass)
            call.enqueue(
                EpgCallback(
                    activity,
                    statusLive,
                    barraLive,
                    onComplete,
                    tentativasRestantes,
                    checkLive,
                    user,
                    pass
                )
            )
        }

        /**
         * Requests VOD categories through a fresh createApiService client.
         * MoviesCategoriesCallback receives the same set of views, credentials and continuation.
         */
        fun fetchMovies(
            barraLive: ProgressBar, activity: MainActivity, statusLive: TextView, onComplete: () -> Unit,
            tentativasRestantes: Int, serverUrl: String, user: String, checkLive: ImageView, txtCronometro: TextView, pass: String
        ) {
            val apiService = activity.createApiService(serverUrl)
            apiService.getVodCategories(user, pass).enqueue(
                MoviesCategoriesCallback(
                    activity,
                    statusLive,
                    barraLive,
                    onComplete,
                    tentativasRestantes,
                    user,
                    pass,
                    checkLive,
                    txtCronometro,
                    serverUrl
                )
            )
        }

        /**
         * Requests series categories through a fresh createApiService client, with
         * SeriesCategoriesCallback as the continuation holder.
         */
        fun fetchSeries(
            barraFilme: ProgressBar, activity: MainActivity, statusFilme: TextView, onComplete: () -> Unit,
            tentativasRestantes: Int, serverUrl: String, user: String, checkFilme: ImageView, txtCronometro: TextView, pass: String
        ) {
            val apiService = activity.createApiService(serverUrl)
            apiService.getSeriesCategories(user, pass).enqueue(
                SeriesCategoriesCallback(
                    activity,
                    statusFilme,
                    barraFilme,
                    onComplete,
                    tentativasRestantes,
                    user,
                    pass,
                    checkFilme,
                    txtCronometro,
                    serverUrl,

                )
            )
        }

        /**
         * Setting the focus listener replaces any listener the view had before.
         */
        fun bindFocusTooltip(activity: MainActivity, view: ShapeableImageView, text: String) {
            view.setOnFocusChangeListener { v, hasFocus -> showFocusTooltip(activity, text, v, hasFocus) }
        }


        /**
         * Stores the current epoch milliseconds under ultima_atualizacao_<type>. The KTX edit
         * block applies the change asynchronously.
         */
        fun saveLastUpdate(activity: MainActivity, type: String) {
            val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            prefs.edit { putLong("ultima_atualizacao_$type", System.currentTimeMillis()) }
        }

        // Executa as etapas em sequência; ao final, fecha o diálogo após a contagem regressiva
        @JvmStatic
        fun runSteps(
            index: Int, onFinished: () -> Unit, txtCronometro: TextView, activity: MainActivity,
            alertDialog: AlertDialog, steps: ArrayList<(() -> Unit) -> Unit>
        ) {
            // Recursion through continuations. For example, with two steps, runSteps(0) runs step
            // 0 and gives it a continuation that calls runSteps(1). When step 0 calls it, step 1
            // runs with a continuation that calls runSteps(2). Index 2 then reaches size 2 and the
            // countdown starts. A step may call next from any thread, so the countdown is set up
            // inside runOnUiThread.
            if (index >= steps.size) {
                activity.runOnUiThread {
                    txtCronometro.text = "Fechando atualização em 20 Segundos"
                    txtCronometro.setBackgroundColor(Color.TRANSPARENT)
                    // Tapping dismisses the dialog early, but the timer is not cancelled, so
                    // onFinish still calls onFinished when the 20 s are up.
                    txtCronometro.setOnClickListener { alertDialog.dismiss() }
                    object : CountDownTimer(20_000, 1000) {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            // Remaining seconds are truncated. For example, 14,600 ms left shows
                            // "14".
                            val seconds = millisUntilFinished / 1000
                            txtCronometro.text = "Fechando em $seconds segundos"
                        }

                        override fun onFinish() {
                            alertDialog.dismiss()
                            onFinished()
                        }
                    }.start()
                }
                return
            }
            steps[index].invoke { runSteps(index + 1, onFinished, txtCronometro, activity, alertDialog, steps) }
        }
        @JvmStatic
        fun showToast(context: Context, textTOAST: String, erroServidor: Boolean) {
            // Chooses the error layout or the check layout from the flag. The layout is inflated
            // without a parent and shown centered for the long duration.
            val layout = if (erroServidor) R.layout.custom_erro_servidor else R.layout.custom_check
            val inflater = LayoutInflater.from(context)
            val layout2 = inflater.inflate(layout, null)
            layout2.findViewById<TextView>(R.id.text).text = textTOAST

            Toast(context).apply {
                duration = Toast.LENGTH_LONG
                view = layout2
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }

        /**
         * Keeps only the text before the first space and parses it as yyyyMMddHHmmss in UTC, so
         * any offset after the space is dropped. For example, a time part of 123000 followed by "
         * +0300" is read as 12:30:00 UTC. An empty or malformed string makes parse throw, and the
         * method returns 0L. Callers therefore cannot tell a failure from epoch zero.
         */
        fun parseEpgTimestamp(dataString: String): Long {
            return try {
                val parts = dataString.split(" ")

                // Apenas a parte de data e hora será utilizada
                val dateTimeStr = parts[0]

                val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("UTC")

                val date = formatter.parse(dateTimeStr)
                date?.time ?: 0L // Retorna o timestamp ou 0 se falhar
            } catch (e: Exception) {
                android.util.Log.e("EPG_CONVERSAO", "❌ Erro ao converter timestamp: $dataString", e)
                0L
            }
        }

        /**
         * Deletes depth first, so each directory is already emptied of its children before it is
         * deleted. A null from listFiles skips the children, and delete results are ignored.
         */
        fun deleteRecursive(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                fileOrDirectory.listFiles()?.forEach { child -> deleteRecursive(child) }
            }
            fileOrDirectory.delete()
        }
    }

    /**
     * Posts both runnables with a 4 s delay and does not remove earlier posts. Calling it twice
     * without stopAutoScroll in between starts a second chain for each list, which is why
     * restartAutoScroll stops first.
     */
    private fun startAutoScroll() {
        handlerMovies.postDelayed(scrollMoviesRunnable, 4000)
        handlerSeries.postDelayed(scrollSeriesRunnable, 4000)
    }

    /**
     * Always removes the pending runnable before posting again, so repeated resume calls leave at
     * most one movie chain, starting 4 s after the last call.
     */
    fun pauseMoviesScroll(pause: Boolean) {
        if (pause) {
            handlerMovies.removeCallbacks(scrollMoviesRunnable)
        } else {
            handlerMovies.removeCallbacks(scrollMoviesRunnable)
            handlerMovies.postDelayed(scrollMoviesRunnable, 4000)
        }
    }

    fun pauseSeriesScroll(pause: Boolean) {
        if (pause) {
            handlerSeries.removeCallbacks(scrollSeriesRunnable)
        } else {
            handlerSeries.removeCallbacks(scrollSeriesRunnable)
            handlerSeries.postDelayed(scrollSeriesRunnable, 4000)
        }
    }

    /**
     * Removes only the two scroll runnables. Other posts on the handlers stay queued.
     */
    fun stopAutoScroll() {
        handlerMovies.removeCallbacks(scrollMoviesRunnable)
        handlerSeries.removeCallbacks(scrollSeriesRunnable)
    }

    fun restartAutoScroll() {
        stopAutoScroll()
        startAutoScroll()
    }

    private val scrollMoviesRunnable = object : Runnable {
        override fun run() {
            // Returning without posting again ends the chain. It restarts only through
            // pauseMoviesScroll(false), startAutoScroll or restartAutoScroll.
            if (moviesAdapter.itemCount == 0) return
            // Advances one item and wraps. With 5 items, the index goes 1, 2, 3, 4, 0.
            positionMovies = (positionMovies + 1) % moviesAdapter.itemCount
            val smoothScroller = TopMoviesSmoothScroller(this@MainActivity).apply {
                targetPosition = positionMovies
            }
            recyclerViewTopMovies.layoutManager?.startSmoothScroll(smoothScroller)
            // Landing back on item 0 waits 8 s instead of 4 s before the next step.
            val delay = if (positionMovies == 0) 8000L else 4000L
            handlerMovies.postDelayed(this, delay)
        }
    }

    private val scrollSeriesRunnable = object : Runnable {
        override fun run() {
            if (seriesAdapter.itemCount == 0) return
            // Same stepping as the movie list, using positionSeries and the series adapter's
            // count. For example, with 3 items the index goes 1, 2, 0, and the wrap to 0 waits
            // 8000 ms.
            positionSeries = (positionSeries + 1) % seriesAdapter.itemCount
            val smoothScroller = TopSeriesSmoothScroller(this@MainActivity).apply {
                targetPosition = positionSeries
            }
            recyclerViewTopSeries.layoutManager?.startSmoothScroll(smoothScroller)
            val delay = if (positionSeries == 0) 8000L else 4000L
            handlerSeries.postDelayed(this, delay)
        }
    }
}
