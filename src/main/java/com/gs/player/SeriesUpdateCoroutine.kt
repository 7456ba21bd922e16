/*
 * Replaces the stored series categories with the fetched ones, converting each numeric id to a
 * string. It then sets the progress bar to 50 and enqueues an asynchronous getSeries request.
 * SeriesFetchCallback receives the views, credentials, server and onComplete. This function
 * returns before that request finishes.
 */
package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.CategoryDao
import com.gs.player.room.SeriesCategory as SeriesCategoryEntity
import app.model.SeriesCategory

suspend fun seriesUpdateCoroutine(
    dao: CategoryDao,
    categorias: List<SeriesCategory>,
    progressBar: ProgressBar,
    statusSeries: TextView,
    activity: MainActivity,
    usuario: String,
    senha: String,
    check3: ImageView,
    cronometroFechar: TextView,
    servidor: String,
    onComplete: () -> Unit
) {
    // Substitui as categorias de séries salvas pelas recebidas
    dao.deleteAllSeriesCategories()
    // The delete has already run, so an empty categorias list leaves the table empty.
    dao.insertSeriesCategories(categorias.map { cat ->
        SeriesCategoryEntity(
            categoryId = cat.category_id.toString(),
            categoryName = cat.category_name
        )
    })
    
    progressBar.progress = 50
    statusSeries.text = "Atualizando Séries..."
    
    activity.createApiService(servidor).getSeries(usuario, senha).enqueue(
        SeriesFetchCallback(
            progressBar, activity, statusSeries, 
            onComplete, 1, usuario, senha, 
            check3, cronometroFechar, servidor
        )
    )
}
