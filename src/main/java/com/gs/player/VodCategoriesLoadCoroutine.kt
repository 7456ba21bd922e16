/*
 * Fills the VOD category adapter and opens the first category through checkAdultAndOpen; an empty
 * list only logs an error.
 */
package com.gs.player

import android.util.Log
import v3.e
import v3.f_2

// Carrega as categorias VOD

fun PlayerVodActivity.loadVodCategories(listaCategorias: List<f_2>) {

    if (listaCategorias.isEmpty()) {
        Log.e("DB_ERROR", "Nenhuma categoria encontrada!")
        return
    }

    categoryAdapterVod.updateList(listaCategorias)
    Log.d("DB_SUCCESS", "Categorias carregadas!")
    checkAdultAndOpen(listaCategorias.first().e)
}
