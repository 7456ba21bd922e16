/*
 * Refreshes stored EPG data. It removes expired rows, turns each parsed programme into an entity,
 * inserts the whole batch, then passes the outcome to the success or error handler. Both handlers
 * run on the main thread because they update the views passed in, and onComplete goes to whichever
 * handler runs.
 */
package com.gs.player

import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.epg.EpgProgramme
import com.gs.player.room.EpgDao
import com.gs.player.room.EpgEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.saveEpgList(
    dao: EpgDao,
    epgList: List<EpgProgramme>,
    statusText: TextView,
    progressBar: ProgressBar,
    checkIcon: ImageView,
    onComplete: () -> Unit
) {
    try {
        // Expiry is checked against the current time in milliseconds.
        dao.deleteExpired(System.currentTimeMillis())

        val entities = epgList.map { epg ->
            Log.d(
                "EPG_CONVERSAO",
                "🔄 Convertendo: Canal: ${epg.channelId}, Programa: ${epg.programTitle}, Start: ${epg.startTime}, Stop: ${epg.endTime}"
            )
            // channelId is stored as ChannelName; start and end are parsed from their string form.
            EpgEntity(
                ChannelName = epg.channelId,
                programTitle = epg.programTitle,
                startTime = MainActivity.parseEpgTimestamp(epg.startTime),
                endTime = MainActivity.parseEpgTimestamp(epg.endTime),
                description = epg.description,
            )
        }

        dao.insertAll(entities)

        withContext(Dispatchers.Main) {
            saveEpgSuccess(statusText, progressBar, checkIcon, epgList, onComplete)
        }

    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", "Erro ao salvar EPG no banco de dados", e)
        // Any exception from the delete, the conversion or the insert ends up here.
        withContext(Dispatchers.Main) {
            saveEpgError(statusText, progressBar, onComplete)
        }
    }
}
