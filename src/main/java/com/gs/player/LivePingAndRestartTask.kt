/*
 * A repeating task for the player activity that pings the server and may relaunch the app once a
 * day. Each run encodes the identifiers, builds two ping URLs and starts pingServerList at index
 * 0. That method enqueues one OkHttp call and hands the list and index to PlayerPingCallback. The
 * task then reposts itself on the owner's pingHandler every 150 seconds. Finally it checks the
 * local clock and a stored date to decide on a restart.
 */
package com.gs.player

import util.LogHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LivePingAndRestartTask(
    private val owner: PlayerActivity,
    private val servidorNome: String,
    private val usuario: String,
    private val deviceId: String,
    private val servidor: String,
    private val pinSv: String?,
    private val csAuth: String?,
    private val cliente: OkHttpClient,
    private val sharedPreferences: SharedPreferences
) : Runnable {

    override fun run() {
        // This is checked first, so once pinging is off the task neither pings nor reposts itself,
        // which ends the loop.
        if (!owner.isPinging()) return

        // Only these three values are encoded. pinSv, csAuth and versionName are inserted as they
        // are, and a null one appears as the text null.
        val servidorCodificado = URLEncoder.encode(servidorNome, StandardCharsets.UTF_8.toString())
        val usuarioCodificado = URLEncoder.encode(usuario, StandardCharsets.UTF_8.toString())
        val deviceIdCodificado = URLEncoder.encode(deviceId, StandardCharsets.UTF_8.toString())
        val versionName = owner.packageManager.getPackageInfo(owner.packageName, 0).versionName

        val urls = listOf(
            "https://api.${servidor}/${pinSv}/ping_usuario.php?servidor=$servidorCodificado&usuario=$usuarioCodificado&device_id=$deviceIdCodificado&auth=$csAuth&version=$versionName",
            "https://maintenance.${servidor}/gsplayer/${pinSv}/ping_usuario.php?servidor=$servidorCodificado&usuario=$usuarioCodificado&device_id=$deviceIdCodificado&auth=$csAuth&version=$versionName"
        )

        pingServerList(urls, cliente, sharedPreferences, owner, 0)
        // The repost comes before the restart check, so the next run is already queued even when
        // this run finishes the activity.
        owner.pingHandler.postDelayed(this, 150000L)

        val secprefs = owner.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val editor = secprefs.edit()

        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)

        val lastRestartDate = secprefs.getString("last_restart_date", null)

        // The window runs from 04:00 to 04:30 inclusive by the device clock, so 03:59 or 04:31
        // does nothing.
        val isWithinAllowedTime = hour == 4 && minute <= 30
        val alreadyRestartedToday = lastRestartDate == currentDate

        Log.d("RestartCheck", "Hora atual: $hour:$minute | Último restart: $lastRestartDate | Hoje: $currentDate")

        if (isWithinAllowedTime && !alreadyRestartedToday) {
            Log.d("RestartCheck", "Dentro do horário permitido. Reiniciando app...")
            // The date is saved before relaunching, so the new instance, still inside the window,
            // sees today's date and does not restart again.
            editor.putString("last_restart_date", currentDate).apply()

            // The launch intent is started with CLEAR_TOP and this activity is finished.
            val intent = owner.packageManager.getLaunchIntentForPackage(owner.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            owner.startActivity(intent)
            owner.finish()
        } else {
            Log.d("RestartCheck", "Fora do horário ou já reiniciado hoje. Nenhuma ação.")
        }
    }

    companion object {
        @JvmStatic
        fun pingServerList(
            urls: List<String>,
            cliente: OkHttpClient,
            sharedPreferences: SharedPreferences,
            owner: PlayerActivity,
            index: Int
        ) {
            // An index past the end sends nothing, so the list may be walked safely up to its
            // length.
            if (index >= urls.size) return
            val url = urls[index]
            if (BuildConfig.LOGS) {
                LogHelper.logDebug("Tentando ping em: ", url, "PING_USUARIO")
            }
            val request = Request.Builder().apply {
                this.url(url)
            }.let {
                cliente.newCall(it.build())
            }
            // The call runs asynchronously; the callback gets the URL, index, list, client,
            // preferences and owner.
            request.enqueue(PlayerPingCallback(url, sharedPreferences, index, urls, cliente, owner))
        }
    }
}
