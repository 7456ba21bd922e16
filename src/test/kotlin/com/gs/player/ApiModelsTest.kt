package com.gs.player

import com.google.gson.GsonBuilder
import com.gs.player.api.PlayerApi
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApiModelsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var api: PlayerApi

    @Before
    fun startPanel() {
        server.createContext("/player_api.php") { ex ->
            val body = when {
                "get_live_streams" in ex.requestURI.query -> """[{"num":1,"name":"GS Esporte 1","stream_type":"live",
                    "stream_id":201,"epg_channel_id":"gsesporte1.br","category_id":"2","category_ids":[2]}]"""
                else -> """{"info":{"name":"Resgate no Porto","releasedate":"2021-05-14","rating":""},
                    "movie_data":{"stream_id":1001,"container_extension":"mp4"}}"""
            }.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The lenient number reading VodsDetailsActivity registers for the VOD info
        val gson = GsonBuilder()
            .registerTypeAdapter(IntegerTypeToken().type, NullableNumberDeserializer(0))
            .registerTypeAdapter(FloatTypeToken().type, NullableNumberDeserializer(1))
            .create()
        api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(PlayerApi::class.java)
    }

    @After
    fun stopPanel() = server.stop(0)

    @Test
    fun liveStreamsAreReadIntoChannelsKeyedByStreamId() {
        val channel = api.getLiveStreams("teste", "1234").execute().body()!!.single()
        assertEquals("gsesporte1.br", channel.epgChannelId)
        assertEquals(listOf(2), channel.categoryIds)
        assertEquals(201, channel.id)
    }

    @Test
    fun emptyVodRatingIsReadAsNull() {
        val movie = api.getVodInfo("teste", "1234", 1001).execute().body()!!
        assertEquals("2021-05-14", movie.info.releaseDate)
        assertNull(movie.info.rating)
        assertEquals(1001, movie.movieData!!.streamId)
    }
}
