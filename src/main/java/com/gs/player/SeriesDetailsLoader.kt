/*
 * Loads a series by id off the main thread. If the activity is still alive afterwards, it switches
 * the detail screen to the series layout, shows the series if it was found, and logs the miss
 * otherwise.
 */
package com.gs.player

import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesDetailsLoader(private val activity: VodsDetailsActivity, private val contentId: Int) {
    suspend fun load() {
        // Only loadSeriesById runs on Dispatchers.IO. The rest of load resumes on the caller's
        // dispatcher, so load must be called from the main thread for the view changes below to be
        // allowed.
        val series = withContext(Dispatchers.IO) {
            loadSeriesById(activity, contentId)
        }
        // The layout is switched to series mode even when no series is found.
        if (!activity.isFinishing && !activity.isDestroyed) {

            activity.btnTemporada.visibility = View.VISIBLE
            activity.recyclerEp.visibility = View.VISIBLE
            activity.vermais.visibility = View.VISIBLE
            activity.totalEpisodios.visibility = View.VISIBLE
            activity.duracaoLinear.visibility = View.GONE
            activity.txtElencoEnredo.text = "Enredo:"
            activity.elenco.visibility = View.GONE
            activity.enredo.visibility = View.VISIBLE
            activity.detalhesFilmesLinear.visibility = View.GONE
            if (series != null) {
                activity.showSeriesDetails(series)
            } else {
                Log.e("VODS_DETAILS", "Série não encontrada")
            }
        }
    }
}
