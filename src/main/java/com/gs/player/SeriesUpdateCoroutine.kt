package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.CategoryDao
import com.gs.player.room.SeriesCategoryEntity
import series.SeriesCategory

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
    dao.insertSeriesCategories(categorias.map { cat ->
        SeriesCategoryEntity(
            category_id = cat.category_id.toString(),
            category_name = cat.category_name
        )
    })
    
    progressBar.progress = 50
    statusSeries.text = "Atualizando Séries..."
    
    activity.createApiService(servidor).getSeriesCategories(usuario, senha).enqueue(
        SeriesFetchCallback(
            progressBar, activity, statusSeries, 
            onComplete, 1, usuario, senha, 
            check3, cronometroFechar, servidor
        )
    )
}
