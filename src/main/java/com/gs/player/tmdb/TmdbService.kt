package com.gs.player.tmdb

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

// Raw TMDB list files (tmdb/tmdb-filmes.json, tmdb/tmdb-series.json) on the gestor hosts
interface TmdbService {
    @GET
    suspend fun getJsonBruto(@Url path: String): ResponseBody
}
