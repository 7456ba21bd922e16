package com.gs.player

import android.util.Log
import com.gs.player.room.MovieDao
import com.gs.player.room.MovieEntity
import model.Movie

/**
 * Restaura a lista de favoritos.
 * Remove os favoritos que não existem mais (ID e nome devem coincidir),
 * insere novos filmes e restaura os favoritos válidos.
 */
suspend fun restoreFavorites(dao: MovieDao, filmes: List<Movie>, activity: MainActivity) {
    // 1. Carrega os favoritos atuais do banco
    val favMovies = dao.getFavorites()

    if (BuildConfig.LOGS) {
        Log.d("FAVORITOS_FILMES", "Filmes favoritos antes: ${favMovies.size}, IDs: ${favMovies.map { it.id }}")
    }

    // 2. Remove os favoritos que não estão mais presentes na nova lista (comparação por ID e nome)
    favMovies.forEach { fav ->
        val existeNaNovaLista = filmes.any { m ->
            m.streamId.toString().trim() == fav.id.trim() && m.name?.trim() == fav.name?.trim()
        }
        if (BuildConfig.LOGS) {
            Log.d(
                "FAVORITOS_FILMES",
                "Verificando filme favorito: ID=${fav.id}, Nome=${fav.name}, Existe na nova lista?=$existeNaNovaLista"
            )
        }
        // A favorite survives only if some movie matches both trimmed ID and trimmed name; a null
        // name matches only another null name.
        if (!existeNaNovaLista) {
            if (BuildConfig.LOGS) {
                Log.d("FAVORITOS_FILMES", "Removendo filme favorito inválido: ID=${fav.id}")
            }
            dao.deleteById(fav.id)
            // Verifica novamente se foi removido
            val aindaExiste = dao.getMovieById(fav.id.toInt()) != null
            if (BuildConfig.LOGS) {
                Log.d("FAVORITOS_FILMES", "Filme ID=${fav.id} ainda existe?=$aindaExiste")
            }
        }
    }

    // Reread after deletions so the insert filter below skips only the favorites that survived.
    val favoritosAposRemocao = dao.getFavorites()
    if (BuildConfig.LOGS) {
        Log.d(
            "FAVORITOS_FILMES",
            "Filmes favoritos após remoção: ${favoritosAposRemocao.size}, IDs: ${favoritosAposRemocao.map { it.id }}"
        )
    }

    // 3. Insere novos filmes (que não estavam nos favoritos)
    val novosFilmes = filmes.filter { movie ->
        !favoritosAposRemocao.map { it.id }.contains(movie.streamId.toString().trim())
    }.map { movie ->
        MovieEntity(
            id = movie.streamId.toString(),
            num = movie.num,
            name = movie.name,
            streamId = movie.streamId,
            streamType = movie.streamType,
            streamIcon = movie.streamIcon,
            rating = movie.rating,
            rating5Based = movie.rating5Based,
            added = movie.added,
            categoryId = movie.categoryId,
            containerExtension = movie.containerExtension,
            customSid = movie.customSid,
            directSource = movie.directSource
        )
    }
    // Surviving favorites are excluded, so their existing rows are not reinserted here.
    dao.insertAll(novosFilmes)

    // Both branches flag the same favorites; only the logging differs.
    if (BuildConfig.LOGS) {
        Log.d("FAVORITOS_FILMES", "Filmes favoritos antes de restaurar: ${favMovies.size}")
        // 4. Restaura os favoritos que ainda existem na nova lista
        var restauradoCount = 0
        // This iterates the snapshot taken before removal, but uses the same ID-and-name test, so
        // only favorites kept above are flagged again.
        favMovies.forEach { fav ->
            val movie = filmes.firstOrNull { m ->
                m.streamId.toString().trim() == fav.id.trim() && m.name?.trim() == fav.name?.trim()
            }
            if (movie != null) {
                dao.setFavorite(fav.id, true)
                restauradoCount++
                if (BuildConfig.LOGS) {
                    Log.d("FAVORITOS_FILMES", "Restaurado favorito: ID=${fav.id}, Nome=${fav.name}")
                }
            }
        }
        Log.d("FAVORITOS_FILMES", "Total de filmes favoritos restaurados: $restauradoCount")
    } else {
        // Executa a restauração sem logs
        favMovies.forEach { fav ->
            val movie = filmes.firstOrNull { m ->
                m.streamId.toString().trim() == fav.id.trim() && m.name?.trim() == fav.name?.trim()
            }
            if (movie != null) {
                dao.setFavorite(fav.id, true)
            }
        }
    }

    // Reached only if every DAO call above succeeds.
    MainActivity.saveLastUpdate(activity, "filmes")
}
