/*
 * Saves a movie's or series' favorite flag through its matching DAO. When the adapter's context is
 * the player activity, it then reloads that activity's VOD categories on the main thread.
 */
package com.gs.player.adapters

import com.gs.player.PlayerVodActivity
import com.gs.player.room.AppDatabase
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VodContentAdapter.updateFavoriteTask(content: Any, novoEstadoFavorito: Boolean) {
        val db = AppDatabase.getDatabase(context)

        // Atualiza no banco
        when (content) {
            is MovieEntity -> {
                db.movieDao().setFavorite(content.id,novoEstadoFavorito)
            }
            is SeriesEntity -> {
                db.seriesDao().setFavorite(content.id,novoEstadoFavorito)
            }
        }
        // Executa no contexto principal
        if (context is PlayerVodActivity) {
            withContext(Dispatchers.Main) {
               reloadVodCategories(this@updateFavoriteTask)
            }
        }
}
