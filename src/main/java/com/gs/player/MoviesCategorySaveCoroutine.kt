/*
 * Replaces the stored movie categories with the downloaded list, then starts the next step of the
 * movie update: the VOD stream request, whose result goes to MoviesUpdateCallback.
 */
package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.CategoryDao
import com.gs.player.room.MovieCategoryEntity
import models.CategoryItem

suspend fun moviesCategorySaveCoroutine(
    dao: CategoryDao,
    categorias: List<CategoryItem>,
    progressBar: ProgressBar,
    activity: MainActivity,
    usuario: String,
    senha: String,
    statusFilmes: TextView,
    check2: ImageView,
    cronometroFechar: TextView,
    servidor: String,
    onComplete: () -> Unit
) {
    // Clearing first leaves only the latest server list in the table rather than a merge with
    // older rows.
    dao.deleteAllMovieCategories()

    // Transforma a lista de CategoryItem para MovieCategoryEntity
    val movieCategories = categorias.map {
        MovieCategoryEntity(
            categoryId = it.categoryId.toString(),
            categoryName = it.categoryName
        )
    }

    // Salva no Room
    dao.insertMovieCategories(movieCategories)

    // Atualiza progresso
    progressBar.progress = 50

    // Cria o service e inicia a próxima etapa
    val service = activity
        .createApiService(servidor)

    // The stream request gets its own budget of one retry, however many category attempts were
    // left.
    service.getVodStreams(usuario, senha).enqueue(
        MoviesUpdateCallback(
            progressBar = progressBar,
            activity = activity,
            statusFilmes = statusFilmes,
            onComplete = onComplete,
            tentativasRestantes = 1,
            usuario = usuario,
            senha = senha,
            check2 = check2,
            cronometroFechar = cronometroFechar,
            servidor = servidor
        )
    )
}
