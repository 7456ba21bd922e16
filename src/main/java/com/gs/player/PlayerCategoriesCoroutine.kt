/*
 * A suspend function object that pushes a prepared list of channel categories, each paired with an
 * Int, into PlayerActivity's category adapter, leaving loaded channels untouched.
 */
package com.gs.player

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class PlayerCategoriesCoroutine(
    private val listaCategorias: List<Pair<com.gs.player.room.ChannelCategoryEntity, Int>>,
    private val activity: PlayerActivity
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        // An empty list only logs an error and leaves the adapter's current items as they are.
        if (listaCategorias.isEmpty()) {
            return Log.e("DB_ERROR", "Nenhuma categoria encontrada!")
        }
        // Atualizamos apenas a lista de categorias, sem mexer nos canais já carregados
        val adapterCategorias = activity.categoryAdapter

        adapterCategorias.updateList(listaCategorias)
        return Log.d("DB_OK", "Categorias atualizadas sem recarregar canais.")
    }
}
