/*
 * Each run builds two ping URLs carrying the server name, user, device id, auth value and app
 * version. It hands them to pingServerAt starting at index 0, then re-posts itself on the
 * activity's pingHandler every 150000 ms, which is 2.5 minutes. The same run checks the GSPlayer
 * preferences for a once-a-day restart window. Clearing activity.isPinging stops the cycle at the
 * next run, because the early return skips the re-post.
 */
package com.gs.player

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import T3.a
import T3.c
import T3.e
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VodPingAndRestartTask(
    private val activity: PlayngVodActivity,
    private val servidorNome: String,
    private val usuario: String,
    private val deviceId: String?,
    private val servidor: String,
    private val pinSv: String?,
    private val cs_auth: String?,
    private val cliente: T3.C_2,
    private val sharedPreferences: SharedPreferences
) : Runnable {

    override fun run() {
        if (!activity.isPinging) return

        // Query values are URL-encoded so spaces and symbols don't break the query string; cs_auth
        // and version are inserted as they are.
        val serverEncoded = URLEncoder.encode(servidorNome, StandardCharsets.UTF_8.toString())
        val usernameEncoded = URLEncoder.encode(usuario, StandardCharsets.UTF_8.toString())
        val deviceIdEncoded = URLEncoder.encode(deviceId, StandardCharsets.UTF_8.toString())
        val version = activity.packageManager
            .getPackageInfo(activity.packageName, 0)
            .versionName

        val urls = arrayOf(
            "https://api.$servidor/$pinSv/ping_usuario.php?servidor=$serverEncoded&usuario=$usernameEncoded&device_id=$deviceIdEncoded&auth=$cs_auth&version=$version",
            "https://maintenance.$servidor/gsplayer/$pinSv/ping_usuario.php?servidor=$serverEncoded&usuario=$usernameEncoded&device_id=$deviceIdEncoded&auth=$cs_auth&version=$version"
        )

        pingServerAt(urls.toList(), cliente, sharedPreferences, activity, 0)

        // The task is re-posted before the restart check, so the next run is queued even on a run
        // that restarts.
        activity.pingHandler.postDelayed(this, 150000)

        // ---------- Lógica de reinício 04:00-04:30 ----------
        val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)
        val todayDate = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.time)
        val lastRestart = prefs.getString("last_restart_date", null)

        // This is true from 04:00 through 04:30:59, since minute 30 still passes the <= test.
        val isBetween4And430 = hour == 4 && minute <= 30

        Log.d("RestartCheck", "Hora atual: $hour:$minute | Último restart: $lastRestart | Hoje: $todayDate")

        // The date is saved before restarting, so later runs in the same window see today's date
        // and skip, giving at most one restart per calendar day.
        if (isBetween4And430 && lastRestart != todayDate) {
            Log.d("RestartCheck", "Dentro do horário permitido. Reiniciando app...")
            editor.putString("last_restart_date", todayDate)
            editor.apply()

            val ctx = activity
            // Relaunches through the package's launch intent with CLEAR_TOP, then finishes this
            // activity.
            val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ctx.startActivity(intent)
            activity.finish()
        } else {
            Log.d("RestartCheck", "Fora do horário ou já reiniciado hoje. Nenhuma ação.")
        }
    }

    companion object {
        @JvmStatic
        fun pingServerAt(
            urls: List<String>,
            client: T3.C_2,
            sharedPreferences: SharedPreferences,
            activity: PlayngVodActivity,
            index: Int
        ) {
            // An index past the end of the list stops the chain; for example, index 2 with two
            // URLs returns without a request.
            if (index >= urls.size) return

            val url = urls[index]
            if (BuildConfig.LOGS) Log.v("PING_USUARIO", "Tentando ping em: $url")
            val builder = T3.E_2()
            builder.e(url)
            // The callback receives this URL, the whole list, its index and the client, so it has
            // what it needs to try another index.
            client.a(T3.F_2(builder))
                .c(VodsPingCallback(url, sharedPreferences, index, urls, client, activity))
        }
    }
}
