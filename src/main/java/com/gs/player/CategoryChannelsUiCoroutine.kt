/*
 * Shows a chosen category's channels on the player screen. It sets the header title, hides the
 * progress bar, loads the list into the activity's channel adapter, resets the channel index and
 * highlights the first channel. It touches views directly, so it must run on the main thread, as
 * categoryFilterCoroutine ensures.
 */
package com.gs.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity

fun categoryChannelsUiCoroutine(
    activity: PlayerActivity,
    categoria: ChannelCategoryEntity,
    canaisFiltrados: List<ChannelEntity>
) {


    val textViewName = activity.findViewById<TextView>(R.id.name_Categoriatxt)
    val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)

    // The "CANAIS" prefix check ignores case: a name "Canais Abertos" is kept as is, while
    // "Esportes" becomes "CANAIS | Esportes".
    val titulo = categoria.categoryName.takeIf {
        it.startsWith("CANAIS", ignoreCase = true)
    } ?: "CANAIS | ${categoria.categoryName}"


    textViewName.text = titulo
    textViewName.visibility = View.VISIBLE
    progressBar.visibility = View.GONE

    // Atualiza o adaptador com os canais filtrados
    activity.channelAdapter.setChannels(canaisFiltrados)
    activity.resetChannelIndex()

    // Atualiza os destaques

    if (canaisFiltrados.isNotEmpty()) {
        val firstChannel = canaisFiltrados[0]
        activity.channelAdapter.highlightChannel(firstChannel)
        // Skipped for an empty list, which has no index 0; the post runs the update on a later
        // pass of the main loop, after this function returns.
        activity.gridView.post(UiUpdateRunnable(activity, 0, 1))
    }
    val btnSearch = activity.findViewById<ImageButton>(R.id.btn_show_search_view)
    // The search button is revealed 500 ms later, even when the list is empty.
    Handler(Looper.getMainLooper()).postDelayed({
        btnSearch.visibility = View.VISIBLE
    }, 500)

    Log.d("CANAIS", "Canais de ${categoria.categoryName} carregados!")
}
