/*
 * Handles player callbacks for PlayngVodActivity; every override except s and u is empty. s logs a
 * playback error and reloads videoUrl under the same three conditions as
 * VodAnalyticsErrorListener, and logs when the URL is missing. u keeps the screen on in the ready
 * state only while exoPlayer.D() is true, and clears that flag in the ended and idle states. In
 * the ready state it also leaves maintenance mode and resets the retry count.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.media3.common.Player
import h0.D

class VodPlayerListener(private val activity: PlayngVodActivity) : h0.K {
    override fun A(value: h0.I_2) {}

    override fun B(value: Int, value2: Int) {}

    override fun C(value: h0.J_2) {}

    override fun D(value: h0.B_2) {}

    override fun E(value: h0.Z_2) {}

    override fun F(value: Int, value2: h0.L_2, value3: h0.L_2) {}

    override fun G(value: Boolean) {}

    override fun a(value: h0.d0_2) {}

    override fun b(value: Int) {}

    override fun c(value: Int) {}

    override fun d(value: h0.H_2) {}

    override fun e(value: Int) {}

    override fun f(value: h0.G_2) {}

    override fun g(value: h0.X_2) {}

    override fun h(value: Boolean) {}

    override fun j() {}

    override fun k(value: Boolean) {}

    override fun n(value: h0.D_2) {}

    override fun o(value: Int, value2: Boolean) {}

    override fun p(value: Int, value2: Boolean) {}

    override fun r(value: h0.y_2, value2: Int) {}

    override fun t(value: Int) {}


    override fun v(value: j0.c_2) {}

    override fun y(value: Boolean) {}
    override fun s(error: h0.G_2) {
        Log.e("EXOPLAYER", "Erro de reprodução (Player.Listener): ${error.message}")
        // The null check comes before videoUrl!!, so the forced unwrap only runs with a set URL.
        if (!activity.isVodManutencao && activity.currentRetryCount < activity.maxRetries && activity.videoUrl != null) {
            activity.startVideoLoad(activity.videoUrl!!)
        }else{
            // Also reached when maintenance mode is on or retries are used up; of those cases,
            // only a missing URL is logged.
            if (activity.videoUrl == null) {
                Log.e("EXOPLAYER", "videoUrl não inicializado, abortando retry")

            }
        }

    }

    override fun u(playbackState: Int) {
        // States not listed here, such as buffering, leave the keep-screen-on flag as it was.
        when (playbackState) {
            Player.STATE_READY -> {
                if (activity.exoPlayer.D()) {
                    // Manter a tela ligada durante a reprodução
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {

                    // Permitir que a tela desligue quando não estiver reproduzindo
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // Returning here skips the maintenance reset below, so maintenance mode ends
                    // only in a ready state where exoPlayer.D() is true.
                    return
                }

                if (activity.isVodManutencao) {

                    // Clearing the flag and zeroing the count together means later errors get the
                    // full number of retries again.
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
