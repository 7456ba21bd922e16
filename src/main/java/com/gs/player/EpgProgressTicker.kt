/*
 * Drives the EPG progress bar for the program now airing on a channel. It recomputes the
 * percentage elapsed once a second. When the program's end time passes, it launches
 * FindCurrentProgramCoroutine on the activity's IO scope with the same channel and views, and then
 * leaves its own loop. tick is an extension on CoroutineScope, so it can only be called from
 * inside a scope, and that scope's cancellation is what isActive observes.
 */
package com.gs.player

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EpgProgressTicker (private val programaAtual: EpgEntity,
                         private val progressEpg: ProgressBar,
                         private val activity: PlayerActivity,

                         private val canal : ChannelEntity,
                         private val epgHorarioAtual: TextView, private val epgHorarioAtual2: TextView,
                         private val programacaoAtual: TextView, private val programacaoAtual2: TextView,
                         private val epgHorarioASeguir: TextView, private val programacaoASeguir: TextView
) {
    suspend fun CoroutineScope.tick() {
        // The value is in milliseconds, as delay expects, so the loop waits one second per pass.
        var delaySeconds = 1000L
        while (isActive) {
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - programaAtual.startTime
            val totalDuration = programaAtual.endTime - programaAtual.startTime
            // Example: start 0, end 3,600,000 and now 900,000 give 900000/3600000*100 = 25. Only
            // the upper bound is capped before the value reaches the bar.
            val progress = (elapsed.toFloat() / totalDuration * 100).toInt()
            progressEpg.progress = progress.coerceAtMost(100)

            // Quando o programa terminar, buscar o próximo
            if (currentTimeMillis >= programaAtual.endTime) {

                // Buscar próximo programa
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Launched on the activity's lifecycleScope rather than on the ticker's scope,
                    // so the lookup is not tied to this loop.
                    FindCurrentProgramCoroutine(
                        canal = canal,
                        activity, epgHorarioAtual, epgHorarioAtual2,
                        programacaoAtual, programacaoAtual2, progressEpg,
                        epgHorarioASeguir, programacaoASeguir
                    )
                }
                // Leaving here means one ticker never follows more than one program.
                break
            }

            delay(delaySeconds) // Atualizar a cada segundo
        }
    }

}
