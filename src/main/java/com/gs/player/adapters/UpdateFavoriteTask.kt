package com.gs.player.adapters

import com.gs.player.PlayerVodActivity
import com.gs.player.room.AppDatabase
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VodContentAdapter.updateFavoriteTask(content: Any, novoEstadoFavorito: Boolean) {
        val db = AppDatabase.getInstance(context)

        // Atualiza no banco
        when (content) {
            is MovieEntity -> {
                db.epgDao().setFavorite(content.streamId,novoEstadoFavorito)
            }
            is SeriesEntity -> {
                db.channelDao().setFavorite(content.id,novoEstadoFavorito)
            }
        }
        // Executa no contexto principal
        if (context is PlayerVodActivity) {
            withContext(Dispatchers.Main) {
               vodPlaybackCoroutine(this@updateFavoriteTask)
            }
        }
}
