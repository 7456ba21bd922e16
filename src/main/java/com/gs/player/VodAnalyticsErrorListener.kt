package com.gs.player

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener

class VodAnalyticsErrorListener (private val activity: PlayngVodActivity) : AnalyticsListener {

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        Log.e("EXOPLAYER", "Erro de reprodução (AnalyticsListener): ${error.message}", )
        if (!activity.isVodManutencao && activity.currentRetryCount < activity.maxRetries && activity.videoUrl != null) {
            activity.startVideoLoad(activity.videoUrl!!)
        }
    }

}
