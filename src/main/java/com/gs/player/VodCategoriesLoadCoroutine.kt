package com.gs.player

import android.util.Log

// Carrega as categorias VOD

fun PlayerVodActivity.loadVodCategories(listaCategorias: List<Pair<Any?, Int>>) {

    if (listaCategorias.isEmpty()) {
        Log.e("DB_ERROR", "Nenhuma categoria encontrada!")
        return
    }

    categoryAdapterVod.updateList(listaCategorias)
    Log.d("DB_SUCCESS", "Categorias carregadas!")
    checkAdultAndOpen(listaCategorias.first().first!!)
}
