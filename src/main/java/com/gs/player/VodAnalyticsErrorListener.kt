/*
 * Implements q0.b_2 for PlayngVodActivity. Every callback is empty except c, which logs the error
 * and asks the activity to reload videoUrl. That reload happens only while maintenance mode is
 * off, retries remain and a URL is set.
 */
package com.gs.player

import android.util.Log
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData

class VodAnalyticsErrorListener (private val activity: PlayngVodActivity) : q0.b_2 {
    override fun a(value: h0.d0_2) {

    }

    override fun b(value: Int) {
    }

    override fun c(eventTime: q0.a_2, error: h0.G_2) {
        Log.e("EXOPLAYER", "Erro de reprodução (AnalyticsListener): ${error.message}", )
        // currentRetryCount is only read here, never changed. Example: with maxRetries 3 and
        // currentRetryCount 3, no reload starts.
        if (!activity.isVodManutencao && activity.currentRetryCount < activity.maxRetries && activity.videoUrl != null) {
            activity.startVideoLoad(activity.videoUrl!!)
        }
    }


    override fun d(value: MediaLoadData) {
    }



    override fun e(value: h0.M_2, value2: AnalyticsListener.Events) {
    }



    override fun f(eventTime: q0.a_2, value: MediaLoadData) {

    }

    override fun g(eventTime: q0.a_2, value: Int, value2: Long) {

    }

    override fun h(value: DecoderCounters) {

    }

}
