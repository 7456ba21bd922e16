/*
 * Opens the series list if any series are stored, and otherwise shows MainActivity's update dialog
 * for "series". A non-empty list starts PlayerVodActivity with "tipoConteudo" set to "series".
 */
package com.gs.player

import android.content.Intent
import android.util.Log
import com.gs.player.room.SeriesEntity

class OpenSeriesCoroutine(
    private val series: List<SeriesEntity>,
    private val activity: MainActivity
) {
    fun open() {
        if (series.isEmpty()) {
            Log.d("BTN_SERIES", "Nenhuma série encontrada. Baixando séries...")
            MainActivity.showUpdateDialog(activity, "series")
        } else {
            Log.d("BTN_SERIES", "Séries encontradas! Navegando para a próxima tela.")
            val intent = Intent(activity, PlayerVodActivity::class.java).apply {
                putExtra("tipoConteudo", "series")
            }
            activity.startActivity(intent)
        }
    }
}
