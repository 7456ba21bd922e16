/*
 * Handles playback callbacks for one live channel by calling back into PlayerActivity. Of the K
 * overrides, only s and u have bodies. s sorts an error by its code: connection errors get a toast
 * and a guarded retry, and all other errors get the EPG wallpaper, a player release and an
 * unconditional retry. u toggles the keep-screen-on window flag and the ping according to player
 * state. The two methods share the activity's retrying flag: s checks it on connection errors, and
 * u clears it on STATE_READY.
 */
package com.gs.player

import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.gs.player.room.ChannelEntity
import h0.B_2
import h0.D_2
import h0.G_2
import h0.H_2
import h0.I_2
import h0.J_2
import h0.K
import h0.L_2
import h0.X_2
import h0.Z_2
import h0.d0_2
import h0.e_2
import h0.y_2
import j0.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener do player ao vivo (canal)
 */
class ChannelPlayerListener(
    private val activity: PlayerActivity,
    private val canal: ChannelEntity
) : K {

    // -----------------------------------------
    // Eventos que não precisamos usar
    // -----------------------------------------
    override fun a(value: d0_2) {}
    override fun b(value: Int) {}
    override fun c(value: Int) {}
    override fun d(value: H_2) {}
    override fun e(value: Int) {}
    override fun f(value: G_2) {}
    override fun g(value: X_2) {}
    override fun h(value: Boolean) {}
    override fun j() {}
    override fun k(value: Boolean) {}
    override fun m(value: List<*>) {}
    override fun n(value: D_2) {}
    override fun o(windowIndex: Int, isPlaying: Boolean) {}
    override fun p(windowIndex: Int, isPlaying: Boolean) {}
    override fun r(value: y_2, value1: Int) {}
    override fun t(value: Int) {}
    override fun v(value: c_2) {}
    override fun y(value: Boolean) {}
    override fun G(value: Boolean) {}
    override fun C(value: J_2) {}
    override fun A(value: I_2) {}
    override fun F(windowIndex: Int, oldPosition: L_2, newPosition: L_2) {}
    override fun B(value: Int, value1: Int) {}
    override fun D(value: B_2) {}
    override fun E(value: Z_2) {}

    // -----------------------------------------
    // 🎧 ERRO DE PLAYBACK
    // -----------------------------------------
    override fun s(error: G_2) {
        val errorMessage = error.message
        // e_2 supplies the code that is matched against the PlaybackException constants below; any
        // code not listed there, including unknown ones, takes the else branch.
        val errorCode = error.e_2

        // Passing error as the throwable makes the log include its stack trace as well.
        Log.e("EXOPLAYER", "Erro de reprodução: $errorMessage, Código: $errorCode", error)

        when (errorCode) {

            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> { // Erros de conexão
                Log.d("EXOPLAYER", "Caso: Erro de conexão")
                activity.showToast(activity, "Erro de conexão.", true)

                // On this path the player is not released, and retryChannel is skipped while a
                // retry is already marked, so further connection failures do not call it again
                // until clearRetrying runs in u.
                if (!activity.isRetrying()) {
                    activity.retryChannel(canal)
                }
            }

            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> { // Erros de formato
                Log.d("EXOPLAYER", "Caso: Erro de formato")
                activity.showToast(activity, "Erro na Transmissão.", true)
                // Unlike the connection branch, this path ignores isRetrying: it always shows the
                // EPG wallpaper and releases the player before calling retryChannel.
                activity.showEpgWithWallpaper()
                activity.releasePlayer()
                activity.retryChannel(canal)
            }

            else -> {
                // Runs the same release-and-retry sequence as the format branch, but shows no
                // toast.
                Log.d("EXOPLAYER", "Caso: Outro erro")
                activity.showEpgWithWallpaper()
                activity.releasePlayer()
                activity.retryChannel(canal)
            }
        }
    }

    // -----------------------------------------
    // 🎧 CONTROLE DE ESTADO DO PLAYER
    // -----------------------------------------
    override fun u(state: Int) {
        // States other than the four handled below fall through and do nothing.
        when (state) {

            Player.STATE_BUFFERING -> {
                Log.d("EXOPLAYER", "⏳ Buffering...")
            }

            Player.STATE_IDLE -> {
                Log.d("EXOPLAYER", "🚫 O player está inativo")
                // Idle clears keep-screen-on but, unlike STATE_ENDED, leaves the ping running.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Removida")
            }

            Player.STATE_READY -> {

                Log.d("EXOPLAYER", "▶️ Pronto para reproduzir")

                // Clearing the retry flag here lets the next connection error in s call
                // retryChannel again.
                activity.clearRetrying()

                // Atualiza UI APENAS NA MAIN THREAD
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.updatePlayerReady()
                }

                // The screen stays on only from READY until the next IDLE or ENDED state clears
                // the flag.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Adicionada")

                // startPing runs each time READY is reported, while only STATE_ENDED calls
                // stopPing.
                activity.startPing()
            }

            Player.STATE_ENDED -> {
                Log.d("EXOPLAYER", "🏁 Reprodução finalizada")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Removida")
                activity.stopPing()
            }
        }
    }
}
