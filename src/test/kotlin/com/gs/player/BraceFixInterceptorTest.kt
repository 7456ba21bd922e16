package com.gs.player

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class BraceFixInterceptorTest {
    @Test
    fun truncatedAuthAnswerIsClosedBeforeParsing() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/player_api.php") { ex ->
            val body = """{"user_info":{"auth":1,"status":"Active"""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(BraceFixInterceptor()).build()
            val url = "http://127.0.0.1:${server.address.port}/player_api.php"
            val text = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()
            assertEquals("Active", JSONObject(text).getJSONObject("user_info").getString("status"))
        } finally {
            server.stop(0)
        }
    }
}
