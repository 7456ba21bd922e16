/*
 * Opens VodsDetailsActivity for a movie or series when kind is 0, and hands content to the
 * activity's adult check for any other kind.
 */
package com.gs.player

import android.content.Intent
import android.util.Log
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity

class VodOpenCallback(
    private val activity: PlayerVodActivity,
    private val kind: Int,
) : (Any) -> Unit {

    override operator fun invoke(content: Any) {
        // With kind 0, content that is neither MovieEntity nor SeriesEntity opens nothing.
        when (kind) {
            0 -> if (content is MovieEntity) {
                Log.d("AbrirDetalhesSerie", "Filme ID: ${content.streamId}, Nome: ${content.name}")
                val intent = Intent(activity, VodsDetailsActivity::class.java).apply {
                    putExtra("contentType", "FILMES")
                    // Movies pass streamId as text under "FILMES"; series below pass seriesId
                    // under "SERIES", and both pass the name as "title".
                    putExtra("contentId", content.streamId.toString())
                    putExtra("title", content.name)
                }
                Log.d("AbrirDetalhesFilme", "Iniciando VodsDetailsActivity com intent: $intent")
                activity.startActivity(intent)
            } else if (content is SeriesEntity) {
                Log.d("AbrirDetalhesSerie", "Série ID: ${content.seriesId}, Nome: ${content.name}")
                val intent = Intent(activity, VodsDetailsActivity::class.java).apply {
                    putExtra("contentType", "SERIES")
                    putExtra("contentId", content.seriesId)
                    putExtra("title", content.name)
                }
                // Logged only when BuildConfig.LOGS is on, and it prints content.id, not the
                // seriesId sent in the intent.
                if (BuildConfig.LOGS) Log.d("AbrirDetalhesSerie", "Intent criado com contentId=${content.id} e title=${content.name}")
                activity.startActivity(intent)
            }
            else -> activity.checkAdultAndOpen(content)
        }
    }
}
