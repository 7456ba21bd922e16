/*
 * Runs as a suspend block: the lookup runs on Dispatchers.IO, and the view changes run back on the
 * caller's context once it returns.
 */
package com.gs.player

import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Carrega o filme em segundo plano e ajusta a tela de detalhes para exibir um filme
class VodDetailsCoroutine(
    private val activity: VodsDetailsActivity,
    private val contentId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filmeEncontrado = withContext(Dispatchers.IO) { activity.loadMovieById(contentId) }

        // The activity may close during the lookup, and returning here avoids touching the views
        // of a finishing or destroyed screen.
        if (activity.isFinishing || activity.isDestroyed) return

        // Series-only widgets are hidden and movie widgets shown before the result check, so the
        // layout switches even when the movie is not found.
        activity.recyclerEp.visibility = View.GONE
        activity.btnTemporada.visibility = View.GONE
        activity.vermais.visibility = View.GONE
        activity.totalEpisodios.visibility = View.GONE

        activity.txtElencoEnredo.text = "Elenco:"
        activity.elenco.visibility = View.VISIBLE
        activity.duracaoLinear.visibility = View.VISIBLE
        activity.enredo.visibility = View.GONE
        activity.detalhesFilmesLinear.visibility = View.VISIBLE

        if (filmeEncontrado != null)
            activity.showMovieDetails(filmeEncontrado)
        else Log.e("VODS_DETAILS", "Filme não encontrado")
    }
}
