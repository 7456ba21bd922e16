/*
 * Asks the activity's EPG DAO for the program at the current epoch-millisecond time and, only when
 * BuildConfig.LOGS is true, logs that time plus either the program's title and start–end times or
 * a not-found warning.
 */
package com.gs.player

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class CurrentProgramLogLambda(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val horaAtual: Long = System.currentTimeMillis()
        // The lookup runs even when logging is off, so the DAO call happens in every build.
        val currentProgramLog =
            activity.appDatabase.epgDao().getProgramAt(horaAtual)

        if (BuildConfig.LOGS) {
            Log.d("DATABASE_EPG", "🕒 Horário atual: $horaAtual")
        }

        if (currentProgramLog != null) {
            if (BuildConfig.LOGS) {
                Log.d(
                    "DATABASE_EPG",
                    "📺 Programa Atual: " + currentProgramLog.programTitle + " (" + currentProgramLog.startTime + " - " + currentProgramLog.endTime + ")"
                )
            }
        } else {
            if (BuildConfig.LOGS) {
                Log.d("DATABASE_EPG", "⚠️ Nenhum programa encontrado para o horário atual.")
            }
        }
    }
}
