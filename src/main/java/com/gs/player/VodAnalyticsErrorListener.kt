package com.gs.player

import android.util.Log

class VodAnalyticsErrorListener (private val activity: PlayngVodActivity) : q0.b_2 {
    override fun a(value: h0.d0_2) {

    }

    override fun b(value: Int) {
    }

    override fun c(eventTime: q0.a_2, error: h0.G_2) {
        Log.e("EXOPLAYER", "Erro de reprodução (AnalyticsListener): ${error.message}", )
        if (!activity.isVodManutencao && activity.currentRetryCount < activity.maxRetries && activity.videoUrl != null) {
            activity.startVideoLoad(activity.videoUrl!!)
        }
    }


    override fun d(value: z0.x_2) {
    }



    override fun e(value: h0.M_2, value2: f2.b_2) {
    }



    override fun f(eventTime: q0.a_2, value: z0.x_2) {

    }

    override fun g(eventTime: q0.a_2, value: Int, value2: Long) {

    }

    override fun h(value: p0.f_2) {

    }

}
