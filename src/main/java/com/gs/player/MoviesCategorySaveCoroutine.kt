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
    dao.getAllMovieCategories()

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
    progressBar.progress = (100f * 0.5f).toInt()

    // Cria o service e inicia a próxima etapa
    val service = activity
        .createApiService(servidor)

    service.getMovies(usuario, senha).enqueue(
        MoviesUpdateCallback(
            progressBar = progressBar,
            activity = activity,
            statusFilmes = statusFilmes,
            onComplete = onComplete,
            index = 1,
            usuario = usuario,
            senha = senha,
            check2 = check2,
            cronometroFechar = cronometroFechar,
            servidor = servidor
        )
    )
}
