/*
 * Retries playback of one channel while the activity reports that it is retrying. Each attempt
 * shows a progress toast, waits two seconds, restarts the stream, and checks one second later
 * whether the player reached STATE_READY. Success clears the retry flag and returns. Running out
 * of attempts shows a failure toast and the EPG wallpaper, then releases the player.
 */
package com.gs.player

import android.util.Log
import androidx.media3.common.Player
import com.gs.player.room.ChannelEntity
import kotlinx.coroutines.delay

class ReconnectRetryJob(
    private val maxRetries: Int,
    private val activity: PlayerActivity,
    private val canal: ChannelEntity,
) {
    suspend operator fun invoke() {
        var tentativaAtual = 0

        // The loop also ends early if the retry flag is cleared elsewhere. With maxRetries 3, the
        // toasts read 1/3, 2/3 and 3/3, and with maxRetries 0 the loop never runs.
        while (tentativaAtual < maxRetries && activity.isRetrying()) {
            tentativaAtual++
            val message = "Reconectando... ($tentativaAtual/$maxRetries)"
            MainActivity.showToast(activity, message, false)
            Log.d("EXOPLAYER", "🔄 Tentativa de reconexão $tentativaAtual/$maxRetries")

            try {
                delay(2000) // Aguarda 2 segundos antes de tentar
                activity.playStream(canal)
                delay(1000) // Espera 1 segundo antes de verificar o estado

                if (activity.player?.playbackState == Player.STATE_READY) {
                    activity.clearRetrying()
                    return // Sai do loop se a reconexão for bem-sucedida
                }
            } catch (e: Exception) {
                Log.e("EXOPLAYER", "Erro na tentativa $tentativaAtual: ${e.message}", e)

                // Failure handling here clears the flag, so the check after the loop does not
                // repeat it.
                if (tentativaAtual == maxRetries) {
                    Log.e("EXOPLAYER", "❌ Falha após $maxRetries tentativas")
                    val errorMessage = "Falha ao reconectar após $maxRetries tentativas."
                    MainActivity.showToast(activity, errorMessage, true)
                    activity.showEpgWithWallpaper()
                    activity.releasePlayer()
                    activity.clearRetrying()
                }
            }
        }

        // Nenhuma tentativa deixou o player pronto (sem exceção): mesma falha
        if (activity.isRetrying()) {
            MainActivity.showToast(activity, "Falha ao reconectar após $maxRetries tentativas.", true)
            activity.showEpgWithWallpaper()
            activity.releasePlayer()
            activity.clearRetrying()
        }
    }
}
