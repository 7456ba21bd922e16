package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.room.withTransaction
import app.model.Series
import com.gs.player.room.AppDatabase
import com.gs.player.room.SeriesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Salva as séries mantendo as favoritas (como importFilmsAction para os filmes)
suspend fun saveSeries(database: AppDatabase, dao: SeriesDao, series: List<Series>, activity: MainActivity, progressBar: ProgressBar?, check3: ImageView?, onComplete: () -> Unit) {
    database.withTransaction { restoreFavoriteSeries(dao, series, activity) }
    withContext(Dispatchers.Main) {
        progressCompleteAction2(progressBar!!, check3!!, onComplete)
    }
}
