/*
 * Hosts the movie and series browsing screen, made of a category grid and a content grid that each
 * have their own adapter, with category and content loading launched on IO coroutines by helper
 * classes that receive this activity. Choosing a category goes through checkAdultAndOpen, which
 * puts names starting with +18, adulto or xxx behind a password dialog checked against
 * SharedPreferences, then marks the session unlocked so later adult categories open directly. The
 * same "GSPlayer" preferences file holds JSON maps of recently watched items;
 * collectStaleRecentIds finds entries whose item is gone or renamed, and removeIdsFromPrefs
 * deletes a given list of ids. onCreate wires views, adapters, the clock timer and the first
 * loads; onResume reloads categories and may send an "sv" login back to server selection after 15
 * minutes; onDestroy stops the timer.
 */
package com.gs.player

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.gs.player.adapters.MixedCategoryAdapter
import com.gs.player.adapters.VodContentAdapter
import com.gs.player.room.AppDatabase
import com.gs.player.room.CategoryDao
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.MovieDao
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesCategory
import com.gs.player.room.SeriesDao
import com.gs.player.room.SeriesEntity
import com.gs.player.server.ServerSelect

import listeners.ClickListenerAdapter

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Timer

import org.json.JSONObject

class PlayerVodActivity : AppCompatActivity() {

    private lateinit var linearGrid: LinearLayout
    lateinit var gridView: GridView
    private lateinit var gridViewCategoria: GridView
    private lateinit var frameGeral: FrameLayout
    private lateinit var frameCategory: FrameLayout
    private lateinit var layoutHeader: LinearLayout
    private lateinit var linearGeral: LinearLayout

    // Banco de dados, acessível também pelo adapter de categorias
    val appDatabase: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    /**
     * Each DAO is fetched only when first used, so AppDatabase.getDatabase is not called through
     * these properties until one of them or appDatabase is read.
     */
    val categoryDao: CategoryDao by lazy { appDatabase.categoryDao() }
    val movieDao: MovieDao by lazy { appDatabase.movieDao() }
    val seriesDao: SeriesDao by lazy { appDatabase.seriesDao() }

    lateinit var vodAdapter: VodContentAdapter
    lateinit var categoryAdapterVod: MixedCategoryAdapter

    /**
     * Holds the uppercased "tipoConteudo" intent extra after onCreate; "FILMES" and "SERIES"
     * choose the recently watched map, and any other value skips that part of onCreate.
     */
    var tipoConteudo: String = "FILMES"

    /**
     * Created with the activity, it ticks the clock every 1000 ms from onCreate with no initial
     * delay, and it is cancelled in onDestroy; a cancelled java.util.Timer cannot schedule again,
     * so the clock runs once per activity instance.
     */
    private val clockTimer = Timer()



    /**
     * Kept only in memory, so each new activity instance starts locked again; the category adapter
     * reads the current value through the lambda passed in onCreate.
     */
    private var isAdultUnlocked = false // Controle para evitar múltiplas verificações

    /**
     * Receives the outcome of the password dialog. On success it unlocks the session, starts
     * loading the chosen category on an IO coroutine and restores the grid position in a separate
     * main-thread coroutine; the two are launched independently, so neither waits for the other.
     * On failure the content list is cleared instead.
     */
    fun onAdultPasswordResult(id: Any, categoryId: String?, success: Boolean) {
        if (success) {
            isAdultUnlocked = true // Libera acesso para próximas seleções
            lifecycleScope.launch(Dispatchers.IO) {
                CategoryLoadCoroutine(this@PlayerVodActivity, categoryId!!, id).load()
            }
            lifecycleScope.launch(Dispatchers.Main) {
                restoreGridPositionAction(this@PlayerVodActivity)
            }
        } else {
            Log.e("SENHA", "Senha incorreta. Conteúdo não carregado.")
            lifecycleScope.launch(Dispatchers.Main) {
                clearVodListAction(this@PlayerVodActivity)
            }
        }
    }

    // Verifica se a categoria do filme/série, procurada na lista informada, é adulta
    fun isAdultContent(item: Any, categories: List<Any>): Boolean {
        // A category is matched only among entries of the same kind and id, so a movie never
        // matches a series category; with no match or an unknown item type the name becomes empty
        // and the result is false.
        val categoryName = when (item) {
            is MovieEntity -> (categories.firstOrNull {
                it is MovieCategoryEntity && it.categoryId == item.categoryId
            } as? MovieCategoryEntity)?.categoryName
            is SeriesEntity -> (categories.firstOrNull {
                it is SeriesCategory && it.categoryId == item.categoryId
            } as? SeriesCategory)?.categoryName
            else -> null
        } ?: ""

        // The prefix test ignores case, so "XXX Filmes" and "Adultos" count as adult, while
        // "Filmes +18" does not because the marker is not at the start.
        return categoryName.startsWith("+18", ignoreCase = true) ||
                categoryName.startsWith("adulto", ignoreCase = true) ||
                categoryName.startsWith("xxx", ignoreCase = true)
    }



    /**
     * Handles a category click. Items that are not categories are ignored. Non-adult categories,
     * or any category once the session is unlocked, load directly on an IO coroutine. Adult
     * categories first show the password dialog, which calls onAdultPasswordResult only after the
     * entered password matches.
     */
    fun checkAdultAndOpen(item: Any) {
        val categoryid = when (item) {
            is MovieCategoryEntity -> item.categoryId to item.categoryName
            is SeriesCategory -> item.categoryId to item.categoryName
            else -> return
        }
        val categoryName = categoryid.second
        val categoryId = categoryid.first

        val isAdult = categoryName.startsWith("+18", ignoreCase = true) ||
                categoryName.startsWith("adulto", ignoreCase = true) ||
                categoryName.startsWith("xxx", ignoreCase = true)

        if (isAdult && !isAdultUnlocked) {
            val onPasswordResult: (Boolean) -> Unit = { success ->
                onAdultPasswordResult(item, categoryId, success)
            }
            val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            // With no saved "senha_adulto" value the expected password is "0000", the same value
            // shown in the dialog title.
            val senhaSalva = prefs.getString("senha_adulto", null) ?: "0000"

            // Inflated with a null parent because the AlertDialog supplies the container through
            // setView.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.senha_dialog, null)
            val etSenha = dialogView.findViewById<EditText>(R.id.senhaInput)
            val btnConfirmar = dialogView.findViewById<LinearLayout>(R.id.btnConfirmar)

            val titulo = TextView(this).apply {
                text = "Digite a senha para acessar a categoria adulta\n\nSenha Padrão (0000)"
                setPadding(32, 32, 32, 16)
                textSize = 18f
                gravity = Gravity.CENTER
                setTypeface(null, Typeface.BOLD)
            }

            // Cancelable, so pressing back or touching outside closes the dialog without any
            // callback and the category stays unloaded.
            val dialog = AlertDialog.Builder(this)
                .setCustomTitle(titulo)
                .setView(dialogView)
                .setCancelable(true)
                .create()

            btnConfirmar.setOnClickListener {
                val senhaDigitada = etSenha.text.toString()
                // A wrong entry keeps the dialog open and reports nothing. The field turns red and
                // the dialog view shakes for 400 ms, then after 2 seconds the normal background
                // returns and the text is cleared.
                if (senhaDigitada == senhaSalva) {
                    dialog.dismiss()
                    onPasswordResult(true)
                } else {
                    etSenha.background = ContextCompat.getDrawable(this, R.drawable.edittext_error)
                    etSenha.error = null
                    // The keyframes move the view right and left with shrinking offsets and end at
                    // 0, so the view settles where it started.
                    val shake = ObjectAnimator.ofFloat(dialogView, "translationX", 0f, 10f, -10f, 10f, -10f, 5f, -5f, 0f)
                    shake.duration = 400
                    shake.start()

                    Handler(Looper.getMainLooper()).postDelayed({
                        etSenha.background = ContextCompat.getDrawable(this, R.drawable.edittext_input)
                        etSenha.setText("")
                    }, 2000)
                }
            }

            dialog.show()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                CategoryLoadCoroutine(this@PlayerVodActivity, categoryId, item).load()
            }
        }
    }


    /**
     * Verifica assincronamente um dicionário JSON armazenado em uma chave de SharedPreferences.
     * Ele valida os IDs contra a database local usando um callback de verificação.
     */
    suspend fun collectStaleRecentIds(
        context: Context,
        prefsKey: String,

        checkIdExists: suspend (id: String) -> Any?
    ): List<String> {
        // Expects the stored value to be a JSON object that maps each item id to its saved title;
        // a missing key falls back to an empty object and gives an empty result. Nothing is
        // written here, only the ids to drop are returned.
        val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val jsonString = prefs.getString(prefsKey, "{}")
        val jsonObject = JSONObject(jsonString ?: "{}")
        val keysToRemove = mutableListOf<String>()

        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val id = keys.next()
            val titleFromPrefs = jsonObject.optString(id)
            // Each lookup is awaited in turn. Only a MovieEntity or SeriesEntity result supplies a
            // title; anything else, including null, counts as not found.
            val itemFromDb = checkIdExists(id)

            val titleFromDb = when (itemFromDb) {
                is MovieEntity -> itemFromDb.name
                is SeriesEntity -> itemFromDb.name
                else -> null
            }

            // Normaliza os títulos removendo padrões como (2025) no final
            val regex = "\\s*\\(\\d{4}\\)$".toRegex()
            // Only a trailing four-digit year in parentheses is stripped, along with surrounding
            // whitespace, so "Title (1999)" and "Title" compare equal, but "Title (1999) HD" keeps
            // its year and must match exactly.
            val normalizedTitleFromPrefs = titleFromPrefs.replace(regex, "").trim()
            val normalizedTitleFromDb = titleFromDb?.replace(regex, "")?.trim()

            // An id is dropped when its item is gone or its normalized title differs, which also
            // catches an id that now points to a different item.
            if (titleFromDb == null) {
                Log.w("RecentlyWatched", "ID $id removido: Item não encontrado no banco de dados")
                keysToRemove.add(id)
            } else if (normalizedTitleFromDb != normalizedTitleFromPrefs) {
                Log.w("RecentlyWatched", "ID $id removido: Título salvo ('$titleFromPrefs') não corresponde ao título atual ('$titleFromDb')")
                keysToRemove.add(id)
            } else {
                Log.d("RecentlyWatched", "ID $id mantido: Título salvo ('$titleFromPrefs') corresponde ao título atual ('$titleFromDb') após normalização")
            }
        }
        return keysToRemove
    }

    /**
     * Remove um lote de IDs de uma string JSON armazenada nas SharedPreferences com segurança.
     */
    fun removeIdsFromPrefs(context: Context, prefsKey: String, idsToRemove: List<String>) {
        // Returning early skips reading and rewriting preferences when there is nothing to remove.
        if (idsToRemove.isEmpty()) return

        val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val jsonString = prefs.getString(prefsKey, "{}")
        // Parses the current stored value instead of reusing an earlier copy, so entries added
        // since the ids were collected are kept; ids that are not present are ignored by
        // JSONObject.remove.
        val jsonObject = JSONObject(jsonString ?: "{}")

        // Removendo os IDs
        idsToRemove.forEach { id ->
            jsonObject.remove(id)
        }

        // Escrevendo o JSON limpo de volta para o armazenamento
        prefs.edit().putString(prefsKey, jsonObject.toString()).apply()
    }

    /**
     * The order of steps matters: the layout must be set before findViewById, and both adapters
     * are assigned before the category load is launched, so those lateinit properties are
     * initialized when VodCategoriesLoader runs with this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_player_vod)


        //responsavel em deixar em tela cheia e barra de baixo invisivel
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // These flags hide the status and navigation bars, and IMMERSIVE keeps the navigation bar
        // hidden while the user interacts, instead of bringing it back at the first touch.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // oculta os ícones (voltar, home)
                        or View.SYSTEM_UI_FLAG_FULLSCREEN        // deixa a tela cheia
                )

        //Chamando e setando as variaveis
        // ✅ 1. Views
        linearGrid = findViewById(R.id.linearGrid)
        gridView = findViewById(R.id.gridView)
        gridViewCategoria = findViewById(R.id.gridView_categoria)
        frameGeral = findViewById(R.id.frame_geral)
        frameCategory = findViewById(R.id.category_frame)
        layoutHeader = findViewById(R.id.layout_header)
        linearGeral = findViewById(R.id.linear_Geral)

        val txtTimeVod = findViewById<TextView>(R.id.txt_time_ch)
        val txtDateVod = findViewById<TextView>(R.id.txt_date_ch)
        findViewById<TextView>(R.id.name_Categoriatxt).visibility = View.GONE

        // Uppercasing lets "series" or "Filmes" match the SERIES and FILMES cases below; a missing
        // extra defaults to FILMES.
        tipoConteudo = intent.getStringExtra("tipoConteudo")?.uppercase() ?: "FILMES"

        // ✅ 3. Listener de clique dos conteúdos
        val commonItemClickListener = VodOpenCallback(this, 0)

        // ✅ 4. Adaptador de conteúdo (lista de filmes/séries)
        vodAdapter = VodContentAdapter(
            context = this,
            conteudos = emptyList(),
            onContentClick = commonItemClickListener
        )

        gridView.adapter = vodAdapter


        // ✅ 5. Adaptador de categoria (filmes/séries)
        categoryAdapterVod = MixedCategoryAdapter(
            context = this,
            categorias = emptyList(),
            isAdultUnlocked = { isAdultUnlocked },
            onItemClick = { category -> checkAdultAndOpen(category!!) }
        )
        gridViewCategoria.adapter = categoryAdapterVod

        // ✅ 6. Define foco inicial no grid de categorias
        gridViewCategoria.requestFocus()

        // ✅ 2. Carregar categorias
        lifecycleScope.launch(Dispatchers.IO) {
            VodCategoriesLoader(this@PlayerVodActivity).invoke(this)
        }

        // ✅ 7. Botão de busca
        val btnShowSearch = findViewById<ImageButton>(R.id.btn_show_search_view)
        btnShowSearch.onFocusChangeListener = FocusChangeListener(1)
        btnShowSearch.setOnClickListener(ClickListenerAdapter(this))

        // ✅ 8. Relógio
        clockTimer.scheduleAtFixedRate(
            ClockTimerTask(this, txtTimeVod, txtDateVod), 0, 1000
        )

        // Errors from seriesTableCheck are swallowed, so a failed check cannot crash the activity;
        // the check runs off the main thread.
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                seriesTableCheck(db)
            } catch (e: Exception) {
                // Falha na verificação é ignorada
            }
        }

        // ✅ Verifica os "assistidos recentemente"
        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        // The else branch returns from onCreate, and since everything above has already run, only
        // the recently watched logging is skipped for other content types.
        val prefsKey = when (tipoConteudo) {
            "FILMES" -> "recently_watched_movies_map"
            "SERIES" -> "recently_watched_series_map"
            else -> return // Outros tipos não têm lista
        }

        val jsonString = prefs.getString(prefsKey, "{}")
        val jsonObject = JSONObject(jsonString ?: "{}")

        // Only logs the stored entries; it neither validates nor prunes them.
        if (jsonObject.length() == 0) {
            Log.d("AssistidosRecentemente", "Nenhum item encontrado para: $prefsKey")
        } else {
            jsonObject.keys().forEach { id ->
                val titulo = jsonObject[id]
                Log.d("AssistidosRecentemente", "ID: $id | Dados: $titulo")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Categories are reloaded on every resume, including the first one right after onCreate,
        // which has already launched its own category load.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadVodCategoriesLambda(this@PlayerVodActivity).invoke(this)
        }

        val prefs = getSharedPreferences("GSPlayer", MODE_PRIVATE)
        val currentLoginType = prefs.getString("tipo_login", null)

        // The inactivity check applies only to the "sv" login type; any other or missing type
        // returns here.
        if (currentLoginType != "sv") {
            if (BuildConfig.LOGS) Log.d("verificarSv", "Tipo de login não é 'sv', verificação ignorada.")
            return
        }

        // The stored time is subtracted from System.currentTimeMillis, so it is treated as epoch
        // milliseconds; a missing or zero value ends the check.
        val lastServerTime = prefs.getLong("servidor_tempo", 0)
        if (lastServerTime == 0L) {
            Log.e("TimeCheck", "Servidor tempo não encontrado.")
            return
        }

        val currentTime = System.currentTimeMillis()
        val elapsedMillis = currentTime - lastServerTime
        val fifteenMinutesMillis = 15 * 60 * 1000

        // Example: a value saved at 1,000,000 with the current time at 1,900,000 gives 900,000 ms,
        // exactly 15*60*1000, so the redirect happens, while 899,999 would not; a clock set
        // backwards gives a negative difference and never redirects. finish removes this activity
        // from the back stack.
        if (elapsedMillis >= fifteenMinutesMillis) {
            Toast.makeText(this, "Ausência de 15 minutos. Redirecionando para login.", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, ServerSelect::class.java)
            startActivity(intent)
            finish()
        } else {
            if (BuildConfig.LOGS) Log.d("TimeCheck", "Ainda não passaram 15 minutos.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the clock task, which would otherwise keep running on the timer thread after the
        // activity is gone.
        clockTimer.cancel()
    }
}
