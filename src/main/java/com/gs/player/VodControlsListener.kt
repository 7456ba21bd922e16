/*
 * Drives the VOD screen from player events. On ready it sizes the seek bar, keeps the screen on,
 * restarts progress updates, clears retry state and reveals the player. On end it builds the next
 * episode's URL from stored credentials. On error it reloads the same URL while retries remain.
 */
package com.gs.player

import util.LogHelper
import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class VodControlsListener(private val owner: PlayngVodActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Duration is in milliseconds and the bar counts seconds, so 5,400,000 ms gives a
                // max of 5400.
                owner.seekBar.max = owner.exoPlayer.duration.toInt() / 1000
                owner.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                owner.tempoTotal.text = PlayngVodActivity.formatTime(owner.exoPlayer.duration)
                // Removing the callback before posting keeps a single progress runnable queued, so
                // repeated READY events do not speed up updates.
                owner.handler.removeCallbacks(owner.updateProgressRunnable)
                owner.handler.post(owner.updateProgressRunnable)
                PlayngVodActivity.clearRetrying(owner)
                PlayngVodActivity.resetRetryCount(owner)

                owner.playerView.visibility = View.VISIBLE
                owner.manutencao.visibility = View.GONE
                owner.progressBarVod.visibility = View.GONE

                Log.d("PLAYNG_VOD", "Vídeo pronto. Duração: ${owner.exoPlayer.duration}, Seekable: ${owner.exoPlayer.isCurrentMediaItemSeekable}")
            }

            Player.STATE_ENDED -> {
                val nextEpisodeId = owner.moveToNextEpisode()
                // A null id stops here and leaves playback ended.
                if (nextEpisodeId == null) {
                    Log.d("PLAYNG_VOD", "Não há próximo episódio disponível")
                    return
                }

                val prefs = owner.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                val server = prefs.getString("server_url", null)
                val username = prefs.getString("username", null)
                val password = prefs.getString("password", null)
                // Without the extra the extension is mp4, so episode id 42 gives a path ending in
                // /42.mp4.
                val containerExtension = owner.intent.getStringExtra("container_extension") ?: "mp4"
                val seriesId = owner.intent.getStringExtra("series_id")

                // All four values must be present; otherwise nothing is switched and nothing is
                // logged.
                if (server != null && username != null && password != null && seriesId != null) {
                    val nextEpisodeUrl = "$server/series/$username/$password/$nextEpisodeId.$containerExtension"
                    owner.switchToEpisode(owner.currentEpisodeIndex, nextEpisodeUrl, nextEpisodeId, seriesId)
                    Log.d("PLAYNG_VOD", "Episódio terminado, passando para o próximo: $nextEpisodeId")
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        LogHelper.logError("Erro de reprodução (Player.Listener): ", error.message, "EXOPLAYER")
        // Retries only while currentRetryCount is below maxRetries and a URL exists; this listener
        // never changes the count itself.
        if (owner.currentRetryCount < owner.maxRetries && owner.videoUrl != null) {
            owner.videoUrl?.let {
                if (owner.currentRetryCount < owner.maxRetries) {
                    owner.startVideoLoad(it)
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // playWhenReady reflects the play/pause request rather than actual playback, so the icon
        // changes even while buffering.
        owner.updatePlayIcon(playWhenReady)
    }
}
