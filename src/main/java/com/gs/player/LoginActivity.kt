package com.gs.player

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import app.databinding.LoginBinding
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: LoginBinding
    /**
     * Assigned in onCreate, after navigation has been set up, so reading it before onCreate has
     * run throws UninitializedPropertyAccessException.
     */
    internal lateinit var secureBackendClient: SecureBackendClient
    /**
     * Compares the stored "pacote_gs" and "appname_gs" values with the real package name and app
     * label. A stored value that is missing skips its own comparison, so with neither stored the
     * check passes.
     */
    fun verifyPackageIdentity(ctx: android.content.Context) {
        val sp = ctx.getSharedPreferences("GSPlayer", android.content.Context.MODE_PRIVATE)
        val expected = sp.getString("pacote_gs", null)
        val expectedApp = sp.getString("appname_gs", null)
        val pm = ctx.packageManager
        val pi = pm.getPackageInfo(ctx.packageName, 0)
        val real = pi.packageName
        // When applicationInfo is null the label becomes "x", so any stored app name other than
        // "x" then counts as a mismatch.
        val realApp = pi.applicationInfo?.let { pm.getApplicationLabel(it).toString() } ?: "x"
        // For example, a matching package name with a stored label of "A" and a real label of "B"
        // still takes the failure branch.
        if ((expected != null && expected != real) || (expectedApp != null && expectedApp != realApp)) {
            android.util.Log.e("ZXCHK", "err_403")
            try {
                // Reflective call to a method String does not have, so it always fails
                val m = String::class.java.getMethod("nolabrunxing")
                m.invoke("hsxraq")
            } catch (_: Exception) {
                // This exception leaves the method, so when it is called from onCreate it also
                // propagates out of onCreate.
                throw RuntimeException("Token inv\u00e1lido: '}'")
            }
            if (ctx is android.app.Activity) {
                ctx.finishAffinity()
            }
            return
        }
        android.util.Log.d("ZXCHK", "ok_200")
    }
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility =
            android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                    android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
        // Reuses a NavHostFragment already in the container, such as one restored from saved
        // state. Otherwise it builds one whose arguments carry the graph id under the key
        // NavHostFragment reads.
        var navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as? androidx.navigation.fragment.NavHostFragment
        if (navHostFragment == null) {
            var args: android.os.Bundle? = null
            if (R.navigation.nav_graph != 0) {
                args = android.os.Bundle()
                args.putInt("android-support-nav:fragment:graphId", R.navigation.nav_graph)
            }
            val hostFragment = androidx.navigation.fragment.NavHostFragment()
            if (args != null) {
                hostFragment.setArguments(args)
            }
            navHostFragment = hostFragment
        }
        if (supportFragmentManager.findFragmentById(R.id.nav_host_container) == null) {
            // commitNow attaches the fragment synchronously, so navController can be read on the
            // next line.
            supportFragmentManager.beginTransaction().add(R.id.nav_host_container, navHostFragment!!, null).commitNow()
        }
        val navController = navHostFragment.navController
        val navigateToXc = getIntent().getBooleanExtra("navigate_to_xc", false)
        val navigateToPin = getIntent().getBooleanExtra("navigate_to_pin", false)
        // The check runs before any navigation, so a failing check stops onCreate before a
        // fragment is shown.
        if (BuildConfig.KILL) {
            verifyPackageIdentity(this)
        }
        // When both extras are true, only the xc destination is used.
        if (navigateToXc) {
            navController.navigate(R.id.xcFragment)
        } else if (navigateToPin) {
            navController.navigate(R.id.pinFragment)
        }

        val prefs = getSharedPreferences("GSPlayer", android.content.Context.MODE_PRIVATE)
        val servidor = prefs.getString("server_gs", null)

        secureBackendClient = SecureBackendClient()

        // The retry loop runs only when no "server_gs" is stored. Because it runs in
        // lifecycleScope, it is cancelled when the activity is destroyed.
        if (servidor == null) {
            Log.d("ServidorCheck", "Servidor \u00e9 null. Chamando fun\u00e7\u00e3o de inicializa\u00e7\u00e3o.")
            lifecycleScope.launch {
                ServerUrlRetryLoop(this@LoginActivity)()
            }
        }
    }
}
