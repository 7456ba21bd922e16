package com.gs.player

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.model.SeriesEpisode
import java.util.TreeMap

// Botão de temporadas: lista as temporadas e mostra os episódios da escolhida
class ClickHandler(
    private val activity: VodsDetailsActivity,
    private val seasons: List<Int>,
    private val episodesBySeason: TreeMap<Int, List<SeriesEpisode>>,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AlertDialog.Builder(activity)
            .setItems(seasons.map { "$it - Temporada" }.toTypedArray(),
                SelectionDialogListener(seasons, episodesBySeason, activity.adapter!!, activity))
            .show()
    }
}
