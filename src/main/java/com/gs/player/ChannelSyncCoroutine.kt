/*
 * Stores the fetched channels in a single Room transaction through RestoreFavoritesAction. Then it
 * switches to the main thread to run ProgressCompleteAction with the progress bar, check icon and
 * onComplete.
 */
package com.gs.player

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.room.withTransaction
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.response.Channel

suspend fun channelSyncCoroutine(
    database: AppDatabase,
    dao: ChannelDao,
    canais: List<Channel>,
    activity: MainActivity,
    progressBar: ProgressBar,
    check1: ImageView,
    onComplete: () -> Unit
) {
    // withTransaction commits the database work as a whole or rolls it back if it throws, and the
    // UI step runs only after it returns.
    database.withTransaction { RestoreFavoritesAction(dao, canais, activity)() }

    // Atualiza a interface na thread principal
    withContext(Dispatchers.Main) { ProgressCompleteAction(progressBar, check1, onComplete)() }
}
