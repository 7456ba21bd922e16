package com.gs.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.gs.player.api.AuthResponse
import com.gs.player.api.PlayerApi
import com.google.gson.Gson
import com.gs.player.server.AuthResponseCallback
import com.gs.player.server.ServerListFetcher
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.time.Duration
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

// Start, remote config, integrity check, self-update, routing, saved-login re-auth, gestor login, server selection
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

    @Before
    fun clean() {
        prefs.edit().clear().commit()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device1")
    }

    // Network answers arrive on other threads: idle the main looper until the result shows up
    private fun <T> waitFor(ms: Long = 20_000, result: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    private fun answerOnMain(a: SplashActivity, user: String, pass: String) {
        val call = Retrofit.Builder().baseUrl("http://127.0.0.1:8088/").addConverterFactory(GsonConverterFactory.create())
            .build().create(PlayerApi::class.java).authenticate(user, pass)
        var answer: retrofit2.Response<AuthResponse>? = null
        Thread { answer = call.execute() }.apply { start(); join() }
        LoginCallback(a).onResponse(call, answer!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startSplash(): Pair<SplashActivity, Intent?> {
        val a = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return a to waitFor { shadowOf(a).nextStartedActivity }
    }

    @Test
    fun startWritesRemoteConfigAndOpensGestorLogin() {
        val (_, next) = startSplash()
        assertEquals(LoginGestorActivity::class.java.name, next?.component?.className)
        assertEquals("gsplay.test", prefs.getString("server_gs", null))
        assertEquals("1111", prefs.getString("pin_sv", null))
        assertEquals("GS Player", prefs.getString("appname_gs", null))
        assertEquals("3", prefs.getString("maxcon_gs", null))
    }

    @Test
    fun savedGestorUserGoesToServerSelect() {
        prefs.edit().putBoolean("is_user_saved", true).commit()
        assertEquals(ServerSelect::class.java.name, startSplash().second?.component?.className)
    }

    @Test
    fun labelDifferentFromRemoteAppNameStopsTheApp() {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.applicationInfo!!.nonLocalizedLabel = "Outro Nome"
        shadowOf(app.packageManager).installPackage(info)
        var crash: Throwable? = null
        val main = Thread.currentThread()
        val previous = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            val a = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor { crash }
            assertEquals("Token inválido: '}'", crash?.message)
            assertNull(shadowOf(a).nextStartedActivity)
        } finally {
            main.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun newerVersionDownloadsInstallsAndLaterGoesToLogin() {
        val (a, _) = startSplash()
        waitFor(1500) { null }
        prefs.edit().putString("version", "9.9.9").putString("update", "http://127.0.0.1:8089/update_gs.apk").commit()
        val pm = shadowOf(app.packageManager)
        pm.setCanRequestPackageInstalls(true)
        val installer = ComponentName("com.android.packageinstaller", "Installer")
        pm.addActivityIfNotPresent(installer)
        pm.addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive")
            .apply { addCategory(Intent.CATEGORY_DEFAULT) })
        assertTrue(a.checkForAppUpdate(a))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.downloadNow).performClick()
        val install = waitFor { shadowOf(a).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install?.type)
        assertTrue(SplashActivity.isApkValid(java.io.File(a.getExternalFilesDir(null), "update_gs9.9.9.apk")))
        dialog.findViewById<View>(R.id.downloadLater).performClick()
        assertEquals(LoginGestorActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun savedXtreamAccountReachesMainAndRefusalsGetTheirMessages() {
        val (a, _) = startSplash()
        prefs.edit().putString("tipo_login", "xtream").putString("server_url", "http://127.0.0.1:8088")
            .putString("username", "teste").putString("password", "1234").commit()
        SplashActivity.authenticateSavedUser(a)
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(a).nextStartedActivity }?.component?.className)
        // On a device Retrofit hands each answer to the main thread: fetch the stub's answer, hand it over there
        answerOnMain(a, "bloqueado", "1234")
        assertEquals("Acesso desativado!", toastText())
        assertEquals(true, shadowOf(a).nextStartedActivity?.getBooleanExtra("navigate_to_xc", false))
        // A wrong password answers user_info.auth 0 with no status: the code's invalid-credentials message
        answerOnMain(a, "teste", "errada")
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
        assertEquals("Credenciais inválidas!", toastText())
    }

    @Test
    fun savedPinAccountTriesEachDnsInTurn() {
        val (a, _) = startSplash()
        prefs.edit().putString("tipo_login", "pin").putString("dnsPrincipal", "Servidor 1").putString("dnsList",
            "[{\"nome\":\"Servidor 1\",\"url\":\"http://127.0.0.1:9\"},{\"nome\":\"Servidor 2\",\"url\":\"http://127.0.0.1:8088\"}]").commit()
        a.loadSavedDns("teste", "errada")
        assertEquals(true, waitFor { shadowOf(a).nextStartedActivity }?.getBooleanExtra("navigate_to_pin", false))
        a.loadSavedDns("teste", "1234")
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(a).nextStartedActivity }?.component?.className)
        assertEquals("Servidor 2", prefs.getString("dnsPrincipal", null))
        assertEquals("teste", prefs.getString("username", null))
    }

    @Test
    fun gestorLoginShowsTheLicenceRefusal() {
        prefs.edit().putString("server_gs", "gsplay.test").commit()
        val a = Robolectric.buildActivity(LoginGestorActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.editText).setText("GS100")
        a.findViewById<CheckBox>(R.id.checkBoxSaveUser).isChecked = true
        a.findViewById<View>(R.id.btnLogin).performClick()
        val status = a.findViewById<TextView>(R.id.textViewStatus)
        assertEquals("BLOQUEADO", waitFor { status.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("GS100", prefs.getString("saved_user", null))
        status.text = ""
        a.findViewById<EditText>(R.id.editText).setText("")
        a.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("BLOQUEADO", waitFor { status.text.toString().takeIf { it.isNotEmpty() } })
        assertNull(shadowOf(a).nextStartedActivity)
    }

    private fun startServerSelect(): ServerSelect {
        prefs.edit().putString("server_gs", "gsplay.test").putString("pin_sv", "1111")
            .putString("saved_user", "GS100").putBoolean("is_user_saved", true).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val select = Robolectric.buildActivity(ServerSelect::class.java).setup().get()
        assertEquals("BLOQUEADO", waitFor { toastText() })
        return select
    }

    @Test
    fun serverListPickReachesMainWithAccountSaved() {
        val select = startServerSelect()
        // Behind the licence check: load the panel's servers as its accepted branch does
        CoroutineScope(Dispatchers.IO).launch { ServerListFetcher(select, "1111") { }.fetch() }
        val list = select.findViewById<RecyclerView>(R.id.recyclerServidores)
        waitFor { list.findViewHolderForAdapterPosition(1) }
        assertEquals(2, list.adapter?.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = waitFor { shadowOf(select).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("sv", prefs.getString("tipo_login", null))
        assertEquals("teste", prefs.getString("username", null))
        assertEquals("Servidor 1", prefs.getString("servidor_nome", null))
    }

    @Test
    fun serverSelectExpiredAccountGetsAMessageAndFreesTheScreen() {
        val select = startServerSelect()
        select.binding.relativeBlock.visibility = View.VISIBLE
        val call = Retrofit.Builder().baseUrl("http://127.0.0.1:8088/").addConverterFactory(GsonConverterFactory.create())
            .build().create(PlayerApi::class.java).authenticate("teste", "1234")
        val expired = Gson().fromJson("""{"user_info":{"username":"teste","auth":1,"status":"Expired"}}""", AuthResponse::class.java)
        AuthResponseCallback(select).onResponse(call, retrofit2.Response.success(expired))
        assertEquals("Acesso desativado!", waitFor { toastText()?.takeIf { it != "BLOQUEADO" } })
        assertEquals(View.GONE, select.binding.relativeBlock.visibility)
    }

    @Test
    fun panelAnswerThatIsNotJsonIsReportedOnce() {
        // A panel on its own port (stub key, host api.gsplay.test) that answers 200 with an HTML page
        val keys = KeyStore.getInstance("PKCS12").apply { File("stubs/run/server.p12").inputStream().use { load(it, "changeit".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "changeit".toCharArray()) }
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        server.createContext("/1111/api.php") { ex ->
            val body = "<html>Erro interno</html>".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val select = startServerSelect()
            select.servidorGs = "gsplay.test:${server.address.port}"
            val answers = Collections.synchronizedList(mutableListOf<String?>())
            CoroutineScope(Dispatchers.IO).launch { ServerListFetcher(select, "1111") { answers.add(it) }.fetch() }
            assertEquals("Erro ao processar resposta do servidor.", waitFor { toastText()?.takeIf { it != "BLOQUEADO" } })
            waitFor(1500) { null }
            assertEquals(listOf<String?>(null), answers.toList())
            assertEquals("Erro ao processar resposta do servidor.", toastText())
        } finally {
            server.stop(0)
        }
    }
}
