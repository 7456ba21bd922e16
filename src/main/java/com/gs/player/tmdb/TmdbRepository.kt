package com.gs.player.tmdb

import android.content.Context

class TmdbRepository(private val context: Context) {

    private val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

    // Função para buscar dados do TMDB
    suspend fun fetchMovies(mediaType: String): String {
        // The path is fixed; mediaType only chooses the cache file and timestamp key.
        val url = "tmdb/tmdb-filmes.json"
        val response = TmdbApiClient.getApiWithFallback(context, url)
        val jsonResponse = response.string()
        saveToCache(mediaType, jsonResponse)
        return jsonResponse
    }

    // Função para buscar séries do TMDB
    suspend fun fetchSeries(mediaType: String): String {
        val url = "tmdb/tmdb-series.json"
        val response = TmdbApiClient.getApiWithFallback(context, url)
        val jsonResponse = response.string()
        saveToCache(mediaType, jsonResponse)
        return jsonResponse
    }

    // Função para verificar se o cache está fresco
    fun isCacheFresh(mediaType: String): Boolean {
        val cacheTimestamp = prefs.getLong("${mediaType}_ultimaAtualizacao", 0)
        val cacheExpiryTime = 21600000 // 6 horas em milissegundos
        // A missing timestamp defaults to 0, so the cache counts as stale; 21600000 ms = 6 × 60 ×
        // 60 × 1000.
        return System.currentTimeMillis() - cacheTimestamp < cacheExpiryTime
    }

    // Função para ler o cache
    fun readFromCache(mediaType: String): String? {
        return try {
            val file = context.openFileInput("$mediaType.json")
            file.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    // Função para salvar o cache
    fun saveToCache(mediaType: String, jsonResponse: String) {
        context.openFileOutput("$mediaType.json", Context.MODE_PRIVATE).use {
            it.write(jsonResponse.toByteArray())
        }
        // The timestamp is stored only after the file write succeeds, so a failed write never
        // marks the cache fresh.
        prefs.edit().putLong("${mediaType}_ultimaAtualizacao", System.currentTimeMillis()).apply()
    }

    // Função para obter filmes do cache ou da API
    suspend fun obterFilmes(): String {
        return if (isCacheFresh("filmes")) {
            // A fresh timestamp with a missing or unreadable file still falls back to the network.
            readFromCache("filmes") ?: fetchMovies("filmes")
        } else {
            fetchMovies("filmes")
        }
    }

    // Função para obter séries do cache ou da API
    suspend fun obterSeries(): String {
        return if (isCacheFresh("series")) {
            readFromCache("series") ?: fetchSeries("series")
        } else {
            fetchSeries("series")
        }
    }
}
