/*
 * Reconciles stored favorite series with a freshly loaded list and writes that list to the
 * database. A favorite survives only if the new list has a series with the same trimmed id and
 * trimmed name; the others are deleted. Series that are not surviving favorites are inserted as
 * SeriesEntity rows. Surviving favorites are then flagged again, and the "series" update time is
 * saved last.
 */
package com.gs.player

import android.util.Log
import com.gs.player.room.SeriesDao
import com.gs.player.room.SeriesEntity
import app.model.Series

// Restaurar séries favoritas
suspend fun restoreFavoriteSeries(dao: SeriesDao, series: List<Series>, activity: MainActivity) {
    // This snapshot is reused by the restore loop below; favorites deleted here fail the same
    // match there and are skipped.
    val favorites = dao.getFavorites()
    val favoriteIds = favorites.map { it.id }
    Log.d("FAVORITOS_SERIES", "Séries favoritas antes: ${favorites.size}, IDs: $favoriteIds")
    // A series whose id is unchanged but whose name differs counts as missing.
    favorites.forEach { entity ->
        val exists = series.any { s ->
            s.seriesId.toString().trim() == entity.id.trim() &&
                    s.name?.trim() == entity.name?.trim()
        }
        Log.d("FAVORITOS_SERIES", "Verificando série favorita: ID=${entity.id}, Nome=${entity.name}, Existe na nova lista?=$exists")
        if (!exists) {
            Log.d("FAVORITOS_SERIES", "Removendo série favorita inválida: ID=${entity.id}")
            dao.deleteById(entity.id)
            // Reads the row back only to log whether the delete took effect.
            val removed = dao.getSeriesById(entity.id.toInt()) == null
            Log.d("FAVORITOS_SERIES", "Série ID=${entity.id} ainda existe?=${!removed}")
        }
    }
    // Re-read so that the insert filter skips only the favorites that survived.
    val updatedFavorites = dao.getFavorites()
    Log.d("FAVORITOS_SERIES", "Séries favoritas após remoção: ${updatedFavorites.size}, IDs: ${updatedFavorites.map { it.id }}")

    // Example mapping: cast ["A","B"] gives "A", and rating "7.8" gives 7 because toInt truncates.
    // categoryIds [3,5] gives "3,5", and null categoryIds gives "[]".
    val seriesToInsert = series.filter { s ->
        !updatedFavorites.map { it.id }.contains(s.seriesId.toString().trim())
    }.map { s ->
        SeriesEntity(
            id = s.seriesId.toString(),
            seriesId = s.seriesId.toString(),
            name = s.name,
            releaseDate = s.releaseDate,
            streamType = null,
            cover = s.cover,
            cast = s.cast?.let {
                // Any other cast type, or an empty list, is stored as an empty string.
                when (it) {
                    is String -> it
                    is List<*> -> it.firstOrNull()?.toString() ?: ""
                    else -> ""
                }
            } ?: "",
            title = s.title,
            streamId = null,
            num = s.num,
            streamIcon = s.cover,
            episodeRunTime = s.episodeRunTime,
            rating = s.rating?.toDoubleOrNull()?.toInt(),
            plot = s.plot,
            banner = s.backdropPath?.firstOrNull() ?: "",
            director = s.director,
            genre = s.genre,
            rating5Based = s.rating5Based,
            year = s.year,
            youtubeTrailer = s.youtubeTrailer,
            categoryId = s.categoryId,
            categoryIds = s.categoryIds?.joinToString(",") ?: "[]"
        )
    }
    dao.insertAll(seriesToInsert)

    Log.d("FAVORITOS_SERIES", "Séries favoritas antes de restaurar: ${favorites.size}")
    var restoredCount = 0
    favorites.forEach { entity ->
        val restoredSeries = series.find { s ->
            s.seriesId.toString().trim() == entity.id.trim() &&
                    s.name?.trim() == entity.name?.trim()
        }
        if (restoredSeries != null) {
            dao.setFavorite(entity.id, true)
            restoredCount++
            Log.d("FAVORITOS_SERIES", "Restaurado favorito: ID=${entity.id}, Nome=${entity.name}")
        }
    }
    Log.d("FAVORITOS_SERIES", "Total de séries favoritas restauradas: $restoredCount")
    MainActivity.saveLastUpdate(activity, "series")
}
