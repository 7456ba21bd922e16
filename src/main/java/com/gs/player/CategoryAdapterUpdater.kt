/*
 * Pushes loaded channel categories and their counts into the player's category adapter, then opens
 * the first category.
 */
package com.gs.player

import android.util.Log
import com.gs.player.room.ChannelCategoryEntity

fun categoryAdapterUpdater(
    listaCategorias: List<Pair<ChannelCategoryEntity, Int>>,
    activity: PlayerActivity
) {
    if (listaCategorias.isEmpty()) {
        Log.e("DB_ERROR", "Nenhuma categoria encontrada!")
        return
    }
    activity.categoryAdapter.updateList(listaCategorias)
    Log.e("DB_ERROR", "Categorias carregadas!")
    // The first category goes through the adult check before opening.
    listaCategorias.firstOrNull()?.first?.let { activity.checkAdultAndOpen(it) }
}
