package com.gs.player

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

// Needs `bash stubs/start.sh`: the surefire argLine gives the JVM the stubs' hosts file and trust store.
@RunWith(RobolectricTestRunner::class)
class StubReachTest {
    @Test
    fun pinPanelAnswersOverHttpsThroughHttpUrlConnection() {
        val connection = URL("https://api.gsplay.test/1111/api.php").openConnection() as HttpURLConnection
        connection.setRequestProperty("User-Agent", "Android-App")
        val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        assertEquals(2, json.optJSONArray("dnsList")!!.length())
    }

    @Test
    fun licenceServerRefusesOverHttpsThroughOkHttp() {
        val request = Request.Builder().url("https://gestor.gsplay.test/checar-usuario/GS100?deviceid_tv=x").build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        assertEquals("bloqueado", JSONObject(body).getString("status"))
    }

    @Test
    fun xtreamAuthPassesTheAppsBraceFixInterceptor() {
        val client = OkHttpClient.Builder().addInterceptor(BraceFixInterceptor()).build()
        val url = "http://127.0.0.1:8088/player_api.php?username=teste&password=1234"
        val body = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertEquals(1, JSONObject(body).getJSONObject("user_info").getInt("auth"))
    }
}
