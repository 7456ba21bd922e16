package com.gs.player

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class VodPlayerListener(private val activity: PlayngVodActivity) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.e("EXOPLAYER", "Erro de reprodução (Player.Listener): ${error.message}")
        if (!activity.isVodManutencao && activity.currentRetryCount < activity.maxRetries && activity.videoUrl != null) {
            activity.startVideoLoad(activity.videoUrl!!)
        }else{
            if (activity.videoUrl == null) {
                Log.e("EXOPLAYER", "videoUrl não inicializado, abortando retry")

            }
        }

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (activity.exoPlayer.isPlaying) {
                    // Manter a tela ligada durante a reprodução
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {

                    // Permitir que a tela desligue quando não estiver reproduzindo
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    return
                }

                if (activity.isVodManutencao) {

                    activity.isVodManutencao = false
                    activity.currentRetryCount = 0
                    activity.playerView.visibility = View.VISIBLE
                    activity.manutencao.visibility = View.GONE
                    activity.progressBarVod.visibility = View.GONE
                    Log.d("EXOPLAYER", "✅ Reprodução restabelecida com sucesso, resetando retries")
                }
            }

            Player.STATE_ENDED -> {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            Player.STATE_IDLE -> {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }


}
