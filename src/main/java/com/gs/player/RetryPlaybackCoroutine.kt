/*
 * Makes one reconnect attempt for VOD playback. It shows and logs the attempt count and saves the
 * player's position under a per-content key. After waiting two seconds, it reinitializes the
 * player with the same URL. The counter is only read here, never incremented, and exceptions are
 * logged, not rethrown.
 */
package com.gs.player

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.delay

class RetryPlaybackCoroutine(
    private val activity: PlayngVodActivity,
    private val url: String
) {
    suspend operator fun invoke() {
        PlayngVodActivity.showToast(activity, "Reconectando... (${activity.currentRetryCount}/${activity.maxRetries})", false)
        Log.d("EXOPLAYER", "🔄 Tentativa de reconexão ${activity.currentRetryCount}/${activity.maxRetries}")

        try {
            val position = activity.exoPlayer.currentPosition
            Log.d("EXOPLAYER", "🔖 Salvando posição antes do retry: $position ms")

            val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            prefs.edit {
                putLong("progress_${activity.contentId}", position)
            }
            delay(2000)
            activity.initializePlayer(url, activity.contentId)
        } catch (e: Exception) {
            Log.e(
                "EXOPLAYER",
                "Erro na tentativa ${activity.currentRetryCount}: ${e.message}",
                e
            )
        } finally {
            PlayngVodActivity.clearRetrying(activity)
            // Checked in finally, so it runs after success and after an exception alike. With
            // maxRetries 3, attempt 3 stops the player and shows the maintenance screen even if
            // initializePlayer succeeded.
            if (activity.currentRetryCount >= activity.maxRetries) {
                Log.e("EXOPLAYER", "❌ Falha após ${activity.maxRetries} tentativas")

                PlayngVodActivity.showToast(activity, "Falha ao reconectar após ${activity.maxRetries} tentativas.", true)

                PlayngVodActivity.showMaintenanceScreen(activity)
                activity.exoPlayer.stop()
            }
        }
    }
}
