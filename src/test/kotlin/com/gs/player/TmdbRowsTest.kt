package com.gs.player

import android.content.Context
import com.google.gson.Gson
import com.gs.player.tmdb.TmdbMovieResponse
import com.gs.player.tmdb.TmdbRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TmdbRowsTest {
    @Test
    fun topMoviesComeFromTheGestorListAndAreCached() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit().putString("server_gs", "gsplay.test").commit()
        val repository = TmdbRepository(context)
        val json = repository.obterFilmes()
        val top = Gson().fromJson(json, TmdbMovieResponse::class.java).results
        assertTrue(top.isNotEmpty() && top.all { it.getDisplayTitle().isNotEmpty() })
        assertTrue(repository.isCacheFresh("filmes"))
        assertEquals(json, repository.readFromCache("filmes"))
    }
}
