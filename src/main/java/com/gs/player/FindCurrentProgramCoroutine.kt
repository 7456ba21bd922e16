/*
 * Looks up the stored EPG entries for the channel's EPG id on the caller's dispatcher and picks
 * the entry whose time window contains now, plus the entry right after it in the list. It then
 * switches to the main dispatcher and hands both, either of which may be null, to UpdateEpgDisplay
 * along with the same views.
 */
package com.gs.player

import android.widget.ProgressBar
import android.widget.TextView
import com.gs.player.room.ChannelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindCurrentProgramCoroutine(
    private val canal: ChannelEntity,
    private val activity: PlayerActivity,
    private val epgHorarioAtual: TextView,
    private val epgHorarioAtual2: TextView,
    private val programacaoAtual: TextView,
    private val programacaoAtual2: TextView,
    private val progressEpg: ProgressBar,
    private val epgHorarioASeguir: TextView,
    private val programacaoASeguir: TextView
) {
    suspend operator fun invoke() {
        val channel = canal.epgChannelId
        // A channel without an EPG id, or a null result from the DAO, leaves the list empty, so
        // both programs become null and the display shows its placeholders.
        val epgForChannel = if (channel == null) {
            emptyList()
        } else {
            val db = activity.appDatabase
            val epgDao = db.epgDao()
            epgDao.getEpgForChannel(channel) ?: emptyList()
        }
        // The current program has started and not yet ended
        val programaAtual = epgForChannel.firstOrNull { it.startTime <= System.currentTimeMillis() && it.endTime > System.currentTimeMillis() }
        val indexAtual = if (programaAtual != null) epgForChannel.indexOf(programaAtual) else -1
        // The next program is chosen by list position, not by start time. It stays null when there
        // is no current entry or the current entry is last.
        val programaASeguir = if (indexAtual != -1 && indexAtual + 1 < epgForChannel.size) {
            epgForChannel[indexAtual + 1]
        } else {
            null
        }
        // View updates belong on the main thread, so the display pass runs inside
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            UpdateEpgDisplay(
                activity = activity,
                programaAtual = programaAtual,
                epgHorarioAtual = epgHorarioAtual,
                epgHorarioAtual2 = epgHorarioAtual2,
                programacaoAtual = programacaoAtual,
                programacaoAtual2 = programacaoAtual2,
                progressEpg = progressEpg,
                programaASeguir = programaASeguir,
                epgHorarioASeguir = epgHorarioASeguir,
                programacaoASeguir = programacaoASeguir,
                canal = canal
            ).invoke()
        }
    }
}
