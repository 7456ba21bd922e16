/*
 * Writes a speed to the download label with two decimals in the default locale, e.g. 8.5f shows
 * "8.50 Mbps".
 */
package com.gs.player

class SpeedTextUpdater(
    private val speedTestActivity: SpeedTestActivity,
    private val speedMbps: Float,
    private val displayMode: Int
) : Runnable {

    override fun run() {
        // Mode 0 also refreshes the chart and re-enables the start button; every other mode only
        // updates the text.
        when (displayMode) {
            0 -> {
                speedTestActivity.downloadTextView.text = String.format("%.2f", speedMbps) + " Mbps"
                speedTestActivity.updateDownloadChart()
                speedTestActivity.startTestButton.isEnabled = true
            }
            else -> {
                speedTestActivity.downloadTextView.text = String.format("%.2f", speedMbps) + " Mbps"
            }
        }
    }
}
