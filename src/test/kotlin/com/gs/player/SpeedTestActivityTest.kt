package com.gs.player

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsFivePingsTheirAverageThenTheDownloadSpeed() {
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.startTestButton)
        button.performClick()
        assertTrue(!button.isEnabled)
        idleUntil(90) { button.isEnabled }
        val pingChart = activity.findViewById<LineChart>(R.id.pingChart)
        assertEquals(6, pingChart.data.entryCount) // the t=0 point and five pings
        assertTrue(activity.findViewById<TextView>(R.id.pingTextView).text.matches(Regex("\\d+ ms")))
        val download = activity.findViewById<TextView>(R.id.baixarTextView).text.toString()
        assertTrue(download, download.matches(Regex("\\d+[.,]\\d\\d Mbps")) && download != "0.00 Mbps")
        assertTrue(activity.findViewById<LineChart>(R.id.downloadChart).data.entryCount >= 1)
    }

    @Test
    fun failedPingShowsPingErro() {
        val old = System.getProperty("gsplayer.ping.host")
        System.setProperty("gsplayer.ping.host", "ping.invalid")
        try {
            val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
            activity.findViewById<Button>(R.id.startTestButton).performClick()
            val ping = activity.findViewById<TextView>(R.id.pingTextView)
            idleUntil(10) { ping.text.startsWith("Ping: Erro") }
            assertTrue(ping.text.toString(), ping.text.startsWith("Ping: Erro"))
            assertTrue("start button enabled again", activity.findViewById<Button>(R.id.startTestButton).isEnabled)
        } finally {
            if (old == null) System.clearProperty("gsplayer.ping.host") else System.setProperty("gsplayer.ping.host", old)
        }
    }
}
