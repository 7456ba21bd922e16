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
        activity.showToast("Reconectando... (${activity.currentRetryCount}/${activity.MAX_RETRIES})", false)
        Log.d("EXOPLAYER", "🔄 Tentativa de reconexão ${activity.currentRetryCount}/${activity.MAX_RETRIES}")

        try {
            val position = activity.exoPlayer.currentPosition
            Log.d("EXOPLAYER", "🔖 Salvando posição antes do retry: $position ms")

            val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            prefs.edit {
                putLong("progress_${activity.contentId}", position)
            }
            delay(2000)
            activity.playContent(url, activity.contentId)
        } catch (e: Exception) {
            Log.e(
                "EXOPLAYER",
                "Erro na tentativa ${activity.currentRetryCount}: ${e.message}",
                e
            )
        } finally {
            activity.clearRetrying()
            if (activity.currentRetryCount >= activity.MAX_RETRIES) {
                Log.e("EXOPLAYER", "❌ Falha após ${activity.MAX_RETRIES} tentativas")

                activity.showToast("Falha ao reconectar após ${activity.MAX_RETRIES} tentativas.", true)

                activity.showMaintenanceScreen()
                activity.exoPlayer.release()
            }
        }
    }
}
