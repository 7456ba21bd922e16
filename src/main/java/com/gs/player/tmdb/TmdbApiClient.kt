/*
 * Builds Retrofit clients for TmdbService that log full request and response bodies. It also
 * fetches a raw response by trying two hosts, in order, that are derived from the server value
 * stored in the "GSPlayer" preferences.
 */
package com.gs.player.tmdb

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

object TmdbApiClient {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private const val GESTOR_LINK = "https://gestor.%s/"
    private const val MAINTENANCE_LINK = "https://maintenance.%s/"

    @JvmStatic
    fun createService(baseUrl: String): TmdbService {
        val client: OkHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
        }.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TmdbService::class.java)
    }

    // Função para tentar a requisição com fallback
    suspend fun getApiWithFallback(context: Context, query: String): ResponseBody {
        // A missing "server_gs" entry throws before any request is made.
        val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        val server = prefs.getString("server_gs", null)
            ?: throw IllegalStateException("Servidor não configurado")

        // Lista de links de fallback
        val fallbackLinks = listOf(String.format(GESTOR_LINK, server), String.format(MAINTENANCE_LINK, server))
        // Holds the most recent failure, which becomes the cause of the final IOException.
        var lastException: Exception? = null

        // Tentar cada link de fallback em sequência
        for (link in fallbackLinks) {
            try {
                val service = createService(link)
                // The first host that answers without throwing ends the loop, so the maintenance
                // host is tried only after the gestor host fails.
                return service.getJsonBruto(query)
            } catch (e: Exception) {
                lastException = e
            }
        }

        // Se todos os links falharem, lança IOException com a última exceção como causa
        throw IOException("Erro ao tentar acessar os links de fallback", lastException)
    }
}
