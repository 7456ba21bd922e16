/*
 * Logs each channel, movie and series category with its content count, then one summary saying
 * whether any category holds content. Counts are looked up in the maps by category object, and a
 * category missing from its map counts as zero. Per-category lines depend on BuildConfig.LOGS,
 * while empty-list warnings and the summary always log.
 */
package com.gs.player

import android.util.Log
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.SeriesCategory

fun categoryCountLogger(
    categoriasCanais: List<ChannelCategoryEntity>,
    categoriasFilmes: List<MovieCategoryEntity>,
    categoriasSeries: List<SeriesCategory>,
    contagemCanais: Map<ChannelCategoryEntity, Int>,
    contagemFilmes: Map<MovieCategoryEntity, Int>,
    contagemSeries: Map<SeriesCategory, Int>
) {
    Log.d("DB_RECOVERY", "=== Categorias e Contagem de Conteúdo ===")
    // Set by any count above zero in any of the three groups; an empty list adds nothing.
    var hasContent = false

    if (categoriasCanais.isEmpty()) Log.w(
        "DB_RECOVERY",
        "Nenhuma categoria de canais encontrada!"
    ) else categoriasCanais.forEach {
        val count = contagemCanais[it] ?: 0
        if (BuildConfig.LOGS)
            Log.d("DB_RECOVERY", "Categoria de Canais: ${it.categoryName} - $count canais")
        if (count > 0) hasContent = true
    }

    if (categoriasFilmes.isEmpty()) Log.w(
        "DB_RECOVERY",
        "Nenhuma categoria de filmes encontrada!"
    ) else categoriasFilmes.forEach {
        val count = contagemFilmes[it] ?: 0
        if (BuildConfig.LOGS)
            Log.d("DB_RECOVERY", "Categoria de Filmes: ${it.categoryName} - $count filmes")
        if (count > 0) hasContent = true
    }

    if (categoriasSeries.isEmpty()) Log.w(
        "DB_RECOVERY",
        "Nenhuma categoria de séries encontrada!"
    ) else categoriasSeries.forEach {
        val count = contagemSeries[it] ?: 0
        if (BuildConfig.LOGS)
            Log.d("DB_RECOVERY", "Categoria de Séries: ${it.categoryName} - $count séries")
        if (count > 0) hasContent = true
    }

    // Example: categories all found but every count 0 still gives the no-content warning.
    if (hasContent) Log.w(
        "DB_RECOVERY",
        "Categorias e contagens recuperadas com sucesso!"
    ) else Log.w("DB_RECOVERY", "Nenhum conteúdo encontrado em nenhuma categoria!")
}
