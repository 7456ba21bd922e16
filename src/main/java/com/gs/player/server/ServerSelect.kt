/*
 * Activity where a user with a stored account and PIN picks a server and is checked against a
 * remote status endpoint. onCreate reads server_gs and pin_sv from the "GSPlayer" preferences and
 * persists the chosen radio option. It also attaches a ServerListAdapter whose clicks reach
 * selectServer, starts a status check when a PIN exists, and wires the refresh button, back
 * handling and network indicator. Choosing a server goes from selectServer to connectToServer to
 * fetchServerCredentials, which sends a Retrofit getUser request and hands the reply to
 * ServerLinkCallback. checkUserStatus requires saved_user and server_gs, redirects to
 * LoginGestorActivity when either is missing, and reports through its callback.
 */
package com.gs.player.server

import app.databinding.SelectorSvBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import com.gs.player.BuildConfig
import com.gs.player.ButtonClickHandler
import com.gs.player.CallbackDispatcher
import com.gs.player.DrawableIds
import com.gs.player.FocusAnimationListener
import com.gs.player.FocusScaleTouchListener
import com.gs.player.LoginGestorActivity
import com.gs.player.ViewActionCallback
import com.gs.player.ViewIds
import com.gs.player.api.PlayerApi
import com.gs.player.loginfragment.ServerListAdapter
import androidx.appcompat.app.AppCompatActivity
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
class ServerSelect : AppCompatActivity() {


    /**
     * Backing field for the view binding: set in onCreate and nulled in onDestroy.
     */
    internal var _binding: SelectorSvBinding? = null

    /**
     * Throws if read before onCreate or after onDestroy, including from network callbacks or
     * coroutines that complete after the activity is gone.
     */
    val binding: SelectorSvBinding
        get() = _binding!!

    /**
     * Handed to the adapter in onCreate while still empty; reassigning this field afterwards does
     * not change the reference the adapter was given.
     */
    internal var listaDeServidores: List<Servidor> = emptyList()

    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Domain read from server_gs and interpolated into the base URLs in connectToServer.
     */
    internal var servidorGs: String? = null
    /**
     * Read from pin_sv; when null, the startup status check is skipped and refresh only shows "PIN
     * não encontrado.".
     */
    private var pinSv: String? = null


    companion object{
        const val INITIAL_STATE = 0

        @JvmStatic
        fun selectServer(select: ServerSelect, servidor: Servidor) {
            // Shown before the request starts; AuthResponseCallback hides it again on each of its
            // failure paths.
            select.binding.relativeBlock.visibility = View.VISIBLE
            // The !! throws if the platform returns no ANDROID_ID.
            val androidId = Settings.Secure.getString(select.contentResolver, Settings.Secure.ANDROID_ID)!!
            select.connectToServer(servidor, androidId)
        }

        @JvmStatic
        fun onRefreshTouch(animator: ObjectAnimator, select: ServerSelect, view: View, event: MotionEvent) {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                animator.start()
                view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start()
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                animator.cancel()
                // cancel() leaves the icon at whatever angle it had reached, so the rotation is
                // reset to 0 explicitly.
                select.binding.icRefresh?.rotation = 0f
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start()
            }
        }

        @JvmStatic
        fun onRefreshFocusChange(animator: ObjectAnimator, select: ServerSelect, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                animator.start()
                view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start()
                return
            }
            animator.cancel()
            select.binding.icRefresh?.rotation = 0f
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start()
        }

        @JvmStatic
        fun onRefreshClick(lastRefreshTime: Ref.LongRef, select: ServerSelect) {
            // Refreshing is allowed at most once every 10 seconds
            val remaining = 10000 - (System.currentTimeMillis() - lastRefreshTime.element)
            // Example: if the last refresh was 3,500 ms ago, remaining is 6,500 and the message
            // shows 6500/1000+1 = 7 seconds. A LongRef still holding 0 passes, because current
            // epoch time is far beyond 10,000 ms. This method only reads lastRefreshTime.
            if (remaining > 0L) {
                select.showMessage("Aguarde ${remaining / 1000 + 1L} segundos para atualizar novamente.")
                return
            }
            // Companion members can read the private pinSv of the instance passed in.
            val pinSv = select.pinSv
            if (pinSv != null) {
                // lastRefreshTime is passed on to ViewActionCallback together with the PIN.
                select.checkUserStatus(ViewActionCallback(select, pinSv, lastRefreshTime))
                return
            }
            select.showMessage("PIN não encontrado.")
        }

        @JvmStatic
        fun fetchServerCredentials(
            select: ServerSelect,
            server: Servidor,
            baseUrls: List<String>,
            deviceId: String,
            user: String,
            baseUrl: String
        ) {
            // Builds a new Retrofit instance per call; Retrofit rejects a baseUrl without a
            // trailing "/", and both URLs from connectToServer have one. ServerLinkCallback also
            // receives the full baseUrls list and the URL actually used.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PlayerApi::class.java)
                .getUser(server.id.toString(), deviceId, user)
                .enqueue(ServerLinkCallback(select, server, baseUrls, baseUrl, deviceId, user))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Must run before any binding access; setContentView uses the inflated root.
        _binding = SelectorSvBinding.inflate(layoutInflater)
        setContentView(_binding!!.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The immersive flags hide the status and navigation bars; the class-level @Suppress
        // covers this deprecated API.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )

        sharedPreferences = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        servidorGs = sharedPreferences.getString("server_gs", null)
        pinSv = sharedPreferences.getString("pin_sv", null)

        if (BuildConfig.LOGS) {
            Log.d("ServerSelect", "servidorGs: $servidorGs, pinSv: $pinSv")
        }

        // Registered before the initial check below, so the programmatic check() also fires it and
        // stores the id, including the first-child default on a fresh install.
        binding.radioGroupOptions?.setOnCheckedChangeListener { _, checkedId ->
            val editor = sharedPreferences.edit()
            editor.putInt("auto-Login", checkedId)
            editor.apply()
        }


        // -1 means nothing has been stored yet; stored values are view ids from the layout.
        val preSelected = sharedPreferences.getInt("auto-Login", -1)

        val binding = _binding!!
        val radioGroup = binding.radioGroupOptions

        if (preSelected != -1) {
            radioGroup.check(preSelected)
        } else {
            // With no children the id is null and nothing gets checked.
            val firstChildId = radioGroup.getChildAt(0)?.id

            firstChildId?.let {
                radioGroup.check(it)
            }
        }

        val recyclerView = _binding!!.recyclerServidores

        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        // Mode 0 makes each item click call selectServer with the tapped Servidor.
        val adapter = ServerListAdapter(listaDeServidores, sharedPreferences,
            ServerSelectCallback(this, 0)
        )

        _binding!!.recyclerServidores.adapter = adapter

        // The try/catch only covers exceptions thrown while the request is being issued, because
        // results arrive later through the enqueued callback. A CancellationException is swallowed
        // without a message.
        if (pinSv != null) {
            try {
                checkUserStatus(CallbackDispatcher(6, this@ServerSelect, pinSv!!))
            } catch (e: CancellationException) {

            } catch (e: Exception) {
                val mensagemErro = e.message ?: "Falha desconhecida"
                showMessage("Erro ao carregar os servidores: $mensagemErro")
            }
        } else {
            showMessage("PIN não encontrado.")
        }

        // Starts at 0, so the first refresh is never throttled; it is shared with the refresh
        // button's click handler.
        val lastRefreshTime = Ref.LongRef()
        val refresh = findViewById<LinearLayout>(ViewIds.refresh)
        refresh.setOnClickListener(ButtonClickHandler(5, lastRefreshTime, this))


        // Back presses go through ExitConfirmCallback; the menu button at the end routes to the
        // same dispatcher.
        val onBackPressedCallback = ExitConfirmCallback(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Sets the indicator once at creation; onResume, which runs after onCreate, sets it again
        // using activeNetworkInfo instead of NetworkCapabilities.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val hasInternet = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        val imageWifiStatus = binding.wifiStatus
        val textWifiStatus = binding.txtWifi

        if (hasInternet) {
            imageWifiStatus.setImageResource(DrawableIds.on_wifi)
            textWifiStatus.setText("Conectado")
        } else {
            imageWifiStatus.setImageResource(DrawableIds.wifi_off_24)
            textWifiStatus.setText("Desconectado")
        }


        // One full turn per second at constant speed, repeating until cancel(); the focus and
        // touch listeners share this same animator instance.
        val rotatingScale = ObjectAnimator.ofFloat(binding.icRefresh, "rotation", 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }


        binding.refresh.setOnFocusChangeListener(FocusAnimationListener(2, rotatingScale, this))

        binding.refresh.setOnTouchListener(FocusScaleTouchListener(1, rotatingScale, this))

        // Deferred with post so that focus is requested after the view is attached and laid out;
        // before that, requestFocus may have no effect.
        binding.refresh.post {
            this@ServerSelect.binding.refresh.requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this@ServerSelect.binding.refresh, InputMethodManager.SHOW_IMPLICIT)
        }

        binding.buttonMenu?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view references; any binding access after this throws.
        _binding = null
    }



    /**
     * Updates the indicator each time the screen returns to the foreground, for example after the
     * network settings change.
     */
    override fun onResume() {
        super.onResume()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        val hasInternet = networkInfo != null && networkInfo.isConnectedOrConnecting

        val imageWifiStatus = binding.wifiStatus
        val textWifiStatus = binding.txtWifi

        if (hasInternet) {
            imageWifiStatus.setImageResource(DrawableIds.on_wifi)
            textWifiStatus.setText("Conectado")
        } else {
            imageWifiStatus.setImageResource(DrawableIds.wifi_off_24)
            textWifiStatus.setText("Desconectado")
        }
    }

    fun showMessage(message: String) {
        // Dispatches to the main thread, so it can be called from OkHttp's background callback
        // threads; the scope is not tied to the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch { showMessageToastCoroutine(this@ServerSelect, false, message) }
    }

    fun connectToServer(server: Servidor, deviceId: String) {
        val savedUser = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            .getString("saved_user", null)

        // Nothing on this early return hides the overlay that selectServer made visible.
        if (savedUser.isNullOrEmpty()) {
            Log.e("ServerSelect", "Usuário não encontrado nas SharedPreferences")
            return
        }

        val baseUrls = listOf(
            "https://api.$servidorGs/$pinSv/",
            "https://maintenance.$servidorGs/gsplayer/$pinSv/"
        )
        val baseUrl = baseUrls[0]

        fetchServerCredentials(this@ServerSelect, server, baseUrls, deviceId, savedUser, baseUrl)
    }


    /**
     * Each early exit invokes callback with false; when online, the callback is passed to
     * StatusCheckCallback and is not invoked here.
     */
    fun checkUserStatus(callback: (Boolean) -> Any?) {
        val prefs = getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val savedUser = prefs.getString("saved_user", null)

        if (savedUser == null) {
            Log.d("StatusCheck", "Nenhum código salvo encontrado.")
            // finish() does not stop this method, so the callback is still invoked after the
            // redirect has started.
            startActivity(Intent(this, LoginGestorActivity::class.java))
            finish()
            callback.invoke(false)
            return
        }

        val savedGestor = prefs.getString("server_gs", null)
        if (savedGestor == null) {
            Log.d("StatusCheck", "Nenhum servidor GS salvo encontrado.")
            startActivity(Intent(this, LoginGestorActivity::class.java))
            finish()
            callback.invoke(false)
            return
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val hasInternet = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        if (hasInternet) {
            val urlGestor = "https://gestor.$savedGestor/checar-usuario/$savedUser?"
            val urlParam = if (BuildConfig.gestor_gs) "deviceid" else "deviceid_tv"
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val url = buildString {
                append(urlGestor)
                append(urlParam)
                append("=")
                append(androidId)
            }

            if (BuildConfig.LOGS) Log.v("StatusCheck", "Verificando status com URL: $url")

            val request = Request.Builder()
                .url(url)
                .build()

            // Creates a new OkHttpClient per check; StatusCheckCallback receives both the caller's
            // callback and this activity.
            OkHttpClient().newCall(request).enqueue(StatusCheckCallback(callback, this))
        } else {
            Log.d("StatusCheck", "Sem conexão com a internet.")
            callback.invoke(false)
        }
    }

}
