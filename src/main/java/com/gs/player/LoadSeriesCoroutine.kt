/*
 * Reads every series row from the database on the caller's dispatcher, then passes them to
 * OpenSeriesCoroutine.open on the main dispatcher.
 */
package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSeriesCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val db = activity.appDatabase
        val seriesExitente = db.seriesDao().getAll()

        withContext(Dispatchers.Main) {
            OpenSeriesCoroutine(
                series = seriesExitente,
                activity = activity
            ).open()
        }
    }
}
