package com.gs.player

import android.content.Context
import android.util.Base64
import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

// Lê o arquivo de configuração do primeiro espelho que responder e grava as preferências
class SecureBackendClient {

    fun fetchConfig(ctx: Context) {
        Thread {
            for (encodedUrl in listOf(BuildConfig.GITHUB_TOKEN_DM, BuildConfig.GITHUB_TOKEN_DM2, BuildConfig.GITHUB_TOKEN_DM3)) {
                try {
                    val url = String(Base64.decode(encodedUrl, Base64.DEFAULT), Charsets.UTF_8)
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    if (conn.responseCode != HttpURLConnection.HTTP_OK) { conn.disconnect(); continue }
                    val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
                    val editor = ctx.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit()
                    for (key in listOf("server_gs", "pin_sv", "version", "update", "changelog", "pacote_gs", "appname_gs", "maxcon_gs")) {
                        if (json.has(key)) editor.putString(key, json.getString(key))
                    }
                    editor.apply()
                    return@Thread
                } catch (e: Exception) {
                    Log.e("SecureBackendClient", "Falha ao ler configuração: ${e.message}")
                }
            }
        }.start()
    }

    fun syncServerConfig(ctx: Context) = fetchConfig(ctx)
}
