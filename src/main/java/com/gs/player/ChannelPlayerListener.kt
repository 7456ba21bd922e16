package com.gs.player

import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.ChannelEntity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener do player ao vivo (canal)
 */
class ChannelPlayerListener(
    private val activity: PlayerActivity,
    private val canal: ChannelEntity
) : Player.Listener {

    // -----------------------------------------
    // 🎧 ERRO DE PLAYBACK
    // -----------------------------------------
    override fun onPlayerError(error: PlaybackException) {
        val errorMessage = error.message
        val errorCode = error.errorCode

        Log.e("EXOPLAYER", "Erro de reprodução: $errorMessage, Código: $errorCode", error)

        when (errorCode) {

            2001, 2002 -> { // Erros de conexão
                Log.d("EXOPLAYER", "Caso: Erro de conexão")
                activity.showToast(activity, "Erro de conexão.", true)

                if (!activity.isRetrying()) {
                    activity.retryChannel(canal)
                }
            }

            3001, 3002 -> { // Erros de formato
                Log.d("EXOPLAYER", "Caso: Erro de formato")
                activity.showToast(activity, "Erro na Transmissão.", true)
                activity.showEpgWithWallpaper()
                activity.releasePlayer()
                activity.retryChannel(canal)
            }

            else -> {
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
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {

            2 -> { // buffering
                Log.d("EXOPLAYER", "⏳ Buffering...")
            }

            1 -> { // inativo
                Log.d("EXOPLAYER", "🚫 O player está inativo")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Removida")
            }

            3 -> { // pronto

                Log.d("EXOPLAYER", "▶️ Pronto para reproduzir")

                activity.clearRetrying()

                // Atualiza UI APENAS NA MAIN THREAD
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.updatePlayerReady()
                }

                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Adicionada")

                activity.startPing()
            }

            4 -> { // finalizado
                Log.d("EXOPLAYER", "🏁 Reprodução finalizada")
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                Log.d("EXOPLAYER", "▶️ Flag Removida")
                activity.stopPing()
            }
        }
    }
}
