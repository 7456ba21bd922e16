/*
 * Receives download speed test events and records chart points in the activity's downloadEntries
 * list, posting text updates to the UI thread. Progress events advance the activity's time counter
 * and add a point only once pointInterval has passed since the last one; completion adds a final
 * point. The list is capped at maxPoints and locked on itself while changed.
 */
package com.gs.player

import android.util.Log
import chart.ChartEntry
import speedtest.SpeedSample
import speedtest.speedBps
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

internal class SpeedTestCallback(private val activity: SpeedTestActivity) : ISpeedTestListener {

    override fun onCompletion(sample: SpeedSample) {
        // Example: speedBps of 25,000,000 divided by 1,000,000 gives 25.0, logged as Mbps.
        val downloadSpeed = sample.speedBps.toFloat() / 1000000
        Log.d(activity.TAG, "Download concluído: $downloadSpeed Mbps")
        synchronized(activity.downloadEntries) {
            if (activity.downloadEntries.size < activity.maxPoints) {
                activity.downloadEntries.add(ChartEntry(activity.timeElapsed, downloadSpeed))
                Log.d(activity.TAG, "Ponto final adicionado: t=${activity.timeElapsed}, download=$downloadSpeed Mbps")
            }
        }
        activity.runOnUiThread(SpeedTextUpdater(activity, downloadSpeed, 0))
    }

    override fun onError(errorCode: SpeedTestError, errorMessage: String) {
        // Maps the error constant's position to a label; positions beyond six log as the text
        // null.
        val error = when (errorCode.ordinal + 1) {
            1 -> "INVALID_HTTP_RESPONSE"
            2 -> "SOCKET_ERROR"
            3 -> "SOCKET_TIMEOUT"
            4 -> "CONNECTION_ERROR"
            5 -> "MALFORMED_URI"
            6 -> "UNSUPPORTED_PROTOCOL"
            else -> "null"
        }
        Log.e(activity.TAG, "Erro no teste de download: $error - $errorMessage")
        activity.runOnUiThread(SpeedTestErrorTask(activity, Exception(errorMessage), 1))
    }

    override fun onProgress(percent: Float, sample: SpeedSample) {
        val downloadSpeed = sample.speedBps.toFloat() / 1000000
        // Each progress event counts as 0.1 time units, so ten events advance the time by 1.
        activity.timeElapsed += 0.1f
        activity.runOnUiThread(SpeedTextUpdater(activity, downloadSpeed, 1))
        if (activity.timeElapsed - activity.lastUpdateTime >= activity.pointInterval) {
            synchronized(activity.downloadEntries) {
                if (activity.downloadEntries.size < activity.maxPoints) {
                    // Readings over 100 are skipped without moving lastUpdateTime, so the next
                    // event tries again.
                    if (downloadSpeed > 100f) {
                        Log.w(activity.TAG, "Valor de velocidade ignorado: $downloadSpeed Mbps (muito alto)")
                    } else {
                        activity.downloadEntries.add(ChartEntry(activity.timeElapsed, downloadSpeed))
                        Log.d(activity.TAG, "Adicionado ao gráfico de download: t=${activity.timeElapsed}, download=$downloadSpeed Mbps")
                        activity.lastUpdateTime = activity.timeElapsed
                    }
                }
            }
            // Runs whenever the interval has passed, even if no point was added.
            activity.runOnUiThread(SpeedTestTask(activity, 2))
        }
        Log.d(activity.TAG, "Progresso: $percent% - $downloadSpeed Mbps")
    }
}
