/*
 * Fills the current and next program views for a channel. When the current program has valid
 * times, it also starts a polling job on the activity's lifecycle scope. Each second, that job
 * either advances the progress bar or, once the program has ended, runs
 * FindCurrentProgramCoroutine. That call reads the EPG again and creates a new UpdateEpgDisplay.
 * Every pass first calls stopProgressBarJob and only then may store a new job in
 * activity.jobProgressBar.
 */
package com.gs.player

import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateEpgDisplay(
    private val activity: PlayerActivity,
    private val programaAtual: EpgEntity?,
    private val epgHorarioAtual: TextView,
    private val epgHorarioAtual2: TextView,
    private val programacaoAtual: TextView,
    private val programacaoAtual2: TextView,
    private val progressEpg: ProgressBar,
    private val programaASeguir: EpgEntity?,
    private val epgHorarioASeguir: TextView,
    private val programacaoASeguir: TextView,
    private val canal: ChannelEntity
) {
    suspend operator fun invoke() {
        // This runs before any view is changed, so the job from an earlier pass is dealt with
        // before a new one can be stored.
        activity.stopProgressBarJob()
        // Start or end times of zero or less count as missing, so such an entry gets the same
        // placeholder texts as a null one.
        if (programaAtual != null && programaAtual.startTime > 0 && programaAtual.endTime > 0) {
            val inicio = activity.formatTime(programaAtual.startTime)
            val fim = activity.formatTime(programaAtual.endTime)
            epgHorarioAtual.text = "$inicio - $fim"
            epgHorarioAtual2.text = "$inicio - $fim"
            programacaoAtual.text = programaAtual.programTitle
            programacaoAtual2.text = programaAtual.programTitle

            Log.d("EXOPLAYER", "🎥 Programa Atual: ${programaAtual.programTitle} ($inicio - $fim)")

            progressEpg.max = 100
            // Keeps the progress bar in step with the current program and reloads the EPG once it ends
            activity.jobProgressBar = (activity.lifecycleScope.launch {
                while (isActive) {
                    val now = System.currentTimeMillis()
                    // Once now reaches the end time, the EPG is read again and a new display pass
                    // takes over the views, starting with stopProgressBarJob.
                    if (now >= programaAtual.endTime ) {
                        FindCurrentProgramCoroutine(
                            canal = canal,
                            activity = activity,
                            epgHorarioAtual = epgHorarioAtual,
                            epgHorarioAtual2 = epgHorarioAtual2,
                            programacaoAtual = programacaoAtual,
                            programacaoAtual2 = programacaoAtual2,
                            progressEpg = progressEpg,
                            epgHorarioASeguir = epgHorarioASeguir,
                            programacaoASeguir = programacaoASeguir
                        ).invoke()
                    } else {
                        val elapsed = now - programaAtual.startTime
                        val duration = programaAtual.endTime - programaAtual.startTime
                        // Example: a program from 10:00 to 11:00, checked at 10:15, gives elapsed
                        // 900000 ms and duration 3600000 ms, so 900000*100/3600000 = 25.
                        // Multiplying before dividing keeps integer precision. coerceIn turns a
                        // start time still in the future into 0.
                        val progresso = (elapsed * 100 / duration).coerceIn(0L, 100L).toInt()

                        // lifecycleScope already uses the main dispatcher, and this switch keeps
                        // the view write there regardless of the loop's context.
                        withContext(Dispatchers.Main) {
                            progressEpg.progress = progresso
                            progressEpg.invalidate()
                        }
                    }
                    // Polls once per second, and the delay is also where cancellation of the job
                    // takes effect.
                    delay(1000L)
                }
            })
        } else {
            // Without a usable current program, no job is started, so the bar stays at 0 until
            // another display pass runs.
            epgHorarioAtual.text = "00:00 - 00:00"
            programacaoAtual.text = "Sem programação"
            epgHorarioAtual2.text = "00:00 - 00:00"
            programacaoAtual2.text = "Sem programação"
            progressEpg.progress = 0

            Log.w("EXOPLAYER", "⚠️ Nenhum programa atual encontrado para este canal.")
        }
        // The next program is filled independently of the current one, using the same validity
        // test on its times.
        if (programaASeguir != null && programaASeguir.startTime > 0 && programaASeguir.endTime > 0) {
            val inicio = activity.formatTime(programaASeguir.startTime)
            val fim = activity.formatTime(programaASeguir.endTime)
            epgHorarioASeguir.text = "$inicio - $fim"
            programacaoASeguir.text = programaASeguir.programTitle

            Log.d("EXOPLAYER", "⏭️ Programa a Seguir: ${programaASeguir.programTitle} ($inicio - $fim)")
        } else {
            epgHorarioASeguir.text = "00:00 - 00:00"
            programacaoASeguir.text = "Sem programação"

            Log.w("EXOPLAYER", "⚠️ Nenhum programa a seguir encontrado.")
        }
    }
}
