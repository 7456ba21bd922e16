package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChannelsCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val db = activity.getAppDatabase()
        val seriesExitente = db.seriesDao().getAll()

        withContext(Dispatchers.Main) {
            OpenSeriesCoroutine(
                seriesExitente = seriesExitente,
                activity = activity
            ).invoke()
        }
    }
}
