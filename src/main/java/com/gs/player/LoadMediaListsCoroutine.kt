/*
 * Fetches movie and series JSON from TmdbRepository concurrently in the caller's scope, parses
 * both into TmdbMovieResponse with Gson, and passes their results to MainActivity's two adapters.
 * Any exception from fetching, parsing or updating the adapters is caught, logged on the main
 * thread and printed.
 */
package com.gs.player

import com.google.gson.Gson
import com.gs.player.tmdb.TmdbMovieResponse
import com.gs.player.tmdb.TmdbRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadMediaListsCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repo = TmdbRepository(activity)

            val deferredMovies = scope.async { repo.loadFilmes() }
            val deferredSeries = scope.async { FetchSeriesLambda(repo).invoke() }

            // Both requests start before either await, so they run in parallel; await rethrows a
            // fetch failure into the catch below.
            val moviesJson = deferredMovies.await()
            val seriesJson = deferredSeries.await()

            val gson = Gson()
            val resultadoFilmes = gson.fromJson(moviesJson, TmdbMovieResponse::class.java)
            val resultadoSeries = gson.fromJson(seriesJson, TmdbMovieResponse::class.java)

            // >>> atualiza UI
            activity.moviesAdapter.updateData(resultadoFilmes.results)
            activity.seriesAdapter.updateData(resultadoSeries.results)

        } catch (exception: Exception) {
            withContext(Dispatchers.Main) {
                logLoadError(exception)
            }
            exception.printStackTrace()
        }
    }
}
