package com.gs.player

import android.util.Log
import chart.ChartEntry
import runnables.ErrorRunnable
import speedtest.SpeedSample

internal class SpeedTestCallback(private val activity: SpeedTestActivity) {

    fun onDownloadComplete(sample: SpeedSample) {
        val downloadSpeed = sample.speedBps.toFloat() / 1000000
        Log.d(activity.tag, "Download concluído: $downloadSpeed Mbps")
        synchronized(activity.downloadEntries) {
            if (activity.downloadEntries.size < activity.maxPoints) {
                activity.downloadEntries.add(ChartEntry(activity.timeElapsed, downloadSpeed))
                Log.d(activity.tag, "Ponto final adicionado: t=${activity.timeElapsed}, download=$downloadSpeed Mbps")
            }
        }
        activity.runOnUiThread(SpeedUpdateRunnable(activity, downloadSpeed, 0))
    }

    fun onDownloadError(errorCode: Int, errorMessage: String) {
        val error = when (errorCode) {
            1 -> "INVALID_HTTP_RESPONSE"
            2 -> "SOCKET_ERROR"
            3 -> "SOCKET_TIMEOUT"
            4 -> "CONNECTION_ERROR"
            5 -> "MALFORMED_URI"
            6 -> "UNSUPPORTED_PROTOCOL"
            else -> "null"
        }
        Log.e(activity.tag, "Erro no teste de download: $error - $errorMessage")
        activity.runOnUiThread(ErrorRunnable(9, activity, errorMessage))
    }

    fun onDownloadProgress(percent: Float, sample: SpeedSample) {
        val downloadSpeed = sample.speedBps.toFloat() / 1000000
        activity.timeElapsed += 0.1f
        activity.runOnUiThread(SpeedUpdateRunnable(activity, downloadSpeed, 1))
        if (activity.timeElapsed - activity.lastUpdateTime >= activity.pointInterval) {
            synchronized(activity.downloadEntries) {
                if (activity.downloadEntries.size < activity.maxPoints) {
                    if (downloadSpeed > 100f) {
                        Log.w(activity.tag, "Valor de velocidade ignorado: $downloadSpeed Mbps (muito alto)")
                    } else {
                        activity.downloadEntries.add(ChartEntry(activity.timeElapsed, downloadSpeed))
                        Log.d(activity.tag, "Adicionado ao gráfico de download: t=${activity.timeElapsed}, download=$downloadSpeed Mbps")
                        activity.lastUpdateTime = activity.timeElapsed
                    }
                }
            }
            activity.runOnUiThread(PingThreadRunnable(activity, 2))
        }
        Log.d(activity.tag, "Progresso: $percent% - $downloadSpeed Mbps")
    }
}
