package com.gs.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// J8-J10: route chooser, Xtream login and PIN login against the stub servers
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
    private fun <T> waitFor(result: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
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
}
