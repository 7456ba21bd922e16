package com.gs.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.gs.player.loginfragment.PinFragment
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import kotlin.jvm.internal.Ref

// Route chooser, Xtream login and PIN login against the stub servers
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

    @Before
    fun serverConfig() {
        prefs.edit().clear().putString("server_gs", "gsplay.test").commit()
    }

    private fun start(extra: String? = null): LoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        if (extra != null) intent.putExtra(extra, true)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun destination(a: LoginActivity): Int? {
        shadowOf(Looper.getMainLooper()).idle()
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    private fun login(a: LoginActivity, first: String, user: String, pass: String) {
        a.findViewById<EditText>(R.id.etServidor).setText(first)
        a.findViewById<EditText>(R.id.etUsuario).setText(user)
        a.findViewById<EditText>(R.id.etSenha).setText(pass)
        a.findViewById<View>(R.id.btnLogin).performClick()
    }

    // Network answers arrive on other threads: idle the main looper until the result shows up
    private fun <T> waitFor(ms: Long = 20_000, result: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun errorToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    @Test
    fun chooserOpensEachRoute() {
        val a = start()
        assertEquals(R.id.rotaFragment, destination(a))
        a.findViewById<View>(R.id.svCodesApi).performClick()
        assertEquals(LoginGestorActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        a.findViewById<View>(R.id.xtreamCodesApi).performClick()
        assertEquals(R.id.xcFragment, destination(a))
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.rotaFragment, destination(a))
        a.findViewById<View>(R.id.pinCodesApi).performClick()
        assertEquals(R.id.pinFragment, destination(a))
        assertEquals("pin", prefs.getString("rotaSelecionada", null))
    }

    @Test
    fun xtreamLoginSavesAccountAndOpensMain() {
        val a = start("navigate_to_xc")
        login(a, "http://127.0.0.1:8088", "teste", "1234")
        val next = waitFor { shadowOf(a).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("xtream", prefs.getString("tipo_login", null))
        assertEquals("teste", prefs.getString("username", null))
        assertEquals("Active", prefs.getString("status", null))
    }

    @Test
    fun xtreamLoginRefusesEmptyFieldAndWrongPassword() {
        val a = start("navigate_to_xc")
        login(a, "http://127.0.0.1:8088", "", "1234")
        assertEquals("Preencha todos os campos!", ShadowToast.getTextOfLatestToast())
        login(a, "http://127.0.0.1:8088", "teste", "errada")
        assertEquals("Credenciais inválidas!", waitFor { errorToast() })
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun pinLoginSavesAccountAndOpensMain() {
        val a = start("navigate_to_pin")
        login(a, "1111", "teste", "1234")
        val next = waitFor { shadowOf(a).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("pin", prefs.getString("tipo_login", null))
        assertEquals("1111", prefs.getString("pin", null))
        assertEquals("Servidor 1", prefs.getString("dnsPrincipal", null))
    }

    @Test
    fun unknownPinIsRefused() {
        val a = start("navigate_to_pin")
        login(a, "9999", "teste", "1234")
        assertEquals("PIN Invalido!", waitFor { errorToast() })
    }

    private fun leaveLoginScreen(a: LoginActivity) {
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        host.navController.popBackStack()
        host.childFragmentManager.executePendingTransactions()
    }

    @Test
    fun answersArrivingAfterTheLoginScreenClosedAreDropped() {
        val a = start("navigate_to_pin")
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val pin = host.childFragmentManager.fragments.first() as PinFragment
        leaveLoginScreen(a)
        // The PIN panel, its DNS list and the DNS login answer after the user went back
        pin.fetchPinConfig("1111")
        pin.onPinConfigLoaded(JSONArray("[{\"nome\":\"Servidor 1\",\"url\":\"http://127.0.0.1:8088\"}]"))
        pin.testDns("teste", "1234", Ref.BooleanRef(), prefs, "http://127.0.0.1:8088", "Servidor 1")
        assertEquals("Servidor 1", waitFor { prefs.getString("dnsPrincipal", null) })
        assertNull(shadowOf(a).nextStartedActivity)
        // The Xtream login answers after the user went back
        val x = start("navigate_to_xc")
        login(x, "http://127.0.0.1:8088", "teste", "1234")
        leaveLoginScreen(x)
        assertNull(waitFor(3000) { shadowOf(x).nextStartedActivity })
    }

    @Test
    fun xtreamAddressWithoutSchemeLogsIn() {
        val a = start("navigate_to_xc")
        login(a, "127.0.0.1:8088", "teste", "1234")
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(a).nextStartedActivity }?.component?.className)
        assertEquals("http://127.0.0.1:8088", prefs.getString("server_url", null))
    }

    @Test
    fun xtreamExpiredAccountGetsAMessageAndFreesTheScreen() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/player_api.php") { ex ->
            val body = """{"user_info":{"username":"teste","auth":1,"status":"Expired"}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val a = start("navigate_to_xc")
            login(a, "http://127.0.0.1:${server.address.port}", "teste", "1234")
            assertEquals("Acesso desativado!", waitFor { errorToast() })
            assertEquals(View.GONE, a.findViewById<View>(R.id.relativeBlock).visibility)
        } finally {
            server.stop(0)
        }
    }
}
