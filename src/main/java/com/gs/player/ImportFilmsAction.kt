/*
 * Restores favorites for the given movies inside one Room transaction, then switches to the main
 * thread to mark the progress step complete and run onComplete.
 */
package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.room.withTransaction
import com.gs.player.room.AppDatabase
import com.gs.player.room.MovieDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Movie

suspend fun importFilmsAction(database: AppDatabase, dao: MovieDao, filmes: List<Movie>, activity: com.gs.player.MainActivity, progressBar: ProgressBar, check2: ImageView, onComplete: () -> Unit) {
    database.withTransaction { restoreFavorites(dao, filmes, activity) }
    // View changes must happen on the main thread.
    withContext(Dispatchers.Main) {
        completeProgress( progressBar, check2, onComplete)
    }

}
