/*
 * Searches the movie or series DAO, chosen by the activity's tipoConteudo, with the query wrapped
 * in % wildcards. A non-empty result is pushed into the VOD adapter on the main thread. An empty
 * result or any exception only logs and hides the progress bar, leaving the adapter's current list
 * unchanged.
 */
package com.gs.player

import util.LogHelper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VodSearchLambda(
    private val activity: PlayerVodActivity,
    private val query: String,
    private val progressBar: ProgressBar?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Only the exact strings "FILMES" and "SERIES" select a DAO; any other value yields an
            // empty list, which takes the no-content path.
            val conteudo: kotlin.collections.List<Any?>?
            if (activity.tipoConteudo == "FILMES") {
                // ✅ Pesquisa em filmes
                conteudo =
                    activity.movieDao.searchMovies("%$query%")
            } else if (activity.tipoConteudo == "SERIES") {
                // ✅ Pesquisa em séries
                conteudo =
                    activity.seriesDao.searchSeries("%$query%")
            } else {
                // ❌ Se não for nem FILMES nem SERIES, não pesquisa nada
                conteudo =
                    emptyList()
            }

            // The DAO calls run in the caller's context; only the adapter and view updates are
            // switched to Main.
            withContext(Dispatchers.Main) {
                if (!conteudo!!.isEmpty()) {
                    activity.vodAdapter.updateList(conteudo as List<Any>)
                    progressBar!!.visibility = View.GONE

                } else {
                    Log.e("DB_ERROR", "Nenhum conteúdo encontrado para '" + query + "'")
                    progressBar!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e(
                    "DB_ERROR",
                    LogHelper.formatMessage("Erro ao pesquisar conteúdos: ", e.localizedMessage),
                    e
                )
                progressBar!!.visibility = View.GONE
            }
        }
    }
}
