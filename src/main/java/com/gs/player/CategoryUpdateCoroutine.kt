/*
 * Passes a non-empty category list to the VOD category adapter without reloading content, or logs
 * an error when the list is empty, and returns the Log call's int.
 */
package com.gs.player

import android.util.Log

suspend fun categoryUpdateCoroutine(
    listaCategorias: List<v3.f_2>,
    activity: PlayerVodActivity
) : Int = if (listaCategorias.isEmpty()) {
    Log.e("DB_ERROR", "Nenhuma categoria encontrada!")
} else {
    activity.categoryAdapterVod.updateList(listaCategorias)
    Log.d("DB_SUCCESS", "Categorias atualizadas (sem recarregar conteúdo)")
}
