/*
 * Runs a two-stage network test screen. A button click clears both charts' data and starts a
 * background thread that times five TCP connects, plotting each sample and then showing their
 * integer average. After the fifth sample, a new thread starts a download with SpeedTestSocket,
 * whose events go to SpeedTestCallback. The companion wrappers expose private steps and view
 * updates to other classes. Blocking socket work stays off the main thread, and every view change
 * in the ping stage is posted back with runOnUiThread.
 */
package com.gs.player

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import fr.bmartel.speedtest.SpeedTestSocket
import t2.a
import t2.e
import t2.f
import t2.v
import t2.w
import t2.x
import java.net.InetSocketAddress
import java.net.Socket

class SpeedTestActivity : h.i() {

    private lateinit var pingTextView: TextView
    lateinit var downloadTextView: TextView
    private lateinit var pingChart: LineChart
    private lateinit var downloadChart: LineChart

    lateinit var startTestButton: Button

    val TAG = "SpeedTestActivity"
    /**
     * Holds the ping samples as chart entries; the click handler seeds the list with a point at
     * zero before each run.
     */
    private val pingEntries = ArrayList<t2.c_2>()
    /**
     * Nothing in this class adds to this list; it is cleared on each start and copied by
     * updateDownloadChart under its own lock.
     */
    val downloadEntries = ArrayList<t2.c_2>()
    val maxPoints = 20
    val pointInterval = 3f
    /**
     * Gives the x position for new ping points; runPingTest adds 1 after each sample, and each
     * start resets it to 0.
     */
    var timeElapsed = 0f
    /**
     * Starts at minus pointInterval (-3) and is set back to that value on every start.
     */
    var lastUpdateTime = -pointInterval
    /**
     * pingCount and pingSum accumulate across the recursive runPingTest calls of one run and are
     * zeroed by the click handler.
     */
    private var pingCount = 0
    private var pingSum = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_test)

        // The status bar is hidden through both the window flag and the decor view flags, and
        // IMMERSIVE keeps the navigation bar hidden until the user swipes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                )

        // These lookups must follow setContentView, otherwise they find nothing and the non-null
        // assignments fail.
        pingTextView = findViewById(R.id.pingTextView)
        downloadTextView = findViewById(R.id.baixarTextView)
        pingChart = findViewById(R.id.pingChart)
        downloadChart = findViewById(R.id.downloadChart)
        startTestButton = findViewById(R.id.startTestButton)

        // Configurar o gráfico de ping
        pingChart.setNoDataText("")
        pingChart.description.f = "Ping (ms)"
        // With touch and pinch off, the charts change only through the update methods below.
        pingChart.setTouchEnabled(false)
        pingChart.setPinchZoom(false)
        pingChart.legend.a = true
        val pingYAxis = pingChart.axisLeft
        pingYAxis.w = 0f
        pingChart.axisRight.a = false

        // Configurar o gráfico de download
        downloadChart.setNoDataText("")
        downloadChart.description.f = "Velocidade de Download (Mbps)"
        downloadChart.setTouchEnabled(false)
        downloadChart.setPinchZoom(false)
        downloadChart.legend.a = true

        // Configurar o eixo Y para não ser negativo
        val downloadYAxis = downloadChart.axisLeft
        downloadYAxis.w = 0f
        downloadChart.axisRight.a = false

        startTestButton.setOnClickListener {
            // The button stays disabled for the whole run so a second click cannot start
            // overlapping threads; the error paths below re-enable it.
            startTestButton.isEnabled = false
            // The reset happens under each list's own lock, the same monitor the chart methods
            // hold while copying.
            synchronized(pingEntries) {
                pingEntries.clear()
                pingCount = 0
                pingSum = 0L
                // Adicionar ponto inicial (t=0, ping=0)
                pingEntries.add(t2.c_2(0f, 0f))
                Log.d(TAG, "Ponto inicial adicionado: t=0, ping=0 ms")
            }
            synchronized(downloadEntries) { downloadEntries.clear() }
            timeElapsed = 0f
            lastUpdateTime = -pointInterval
            // Socket connect blocks, and Android rejects network calls on the main thread, so the
            // test runs on a new thread.
            Thread {
                runPingTest()
            }.start()
        }
    }

    /**
     * Times one TCP connect, reports it, then calls itself after a one-second sleep until five
     * samples exist. For example, samples of 40, 52, 45, 61 and 53 ms sum to 251, and 251 / 5
     * gives 50 because both values are Long. Any exception ends the chain, shows the message and
     * re-enables the button, so the download stage never starts.
     */
    fun runPingTest() {
        try {
            Log.d(TAG, "Iniciando teste de ping para 8.8.8.8")
            val startTime = System.currentTimeMillis()
            val socket = Socket()
            // Uses the gsplayer.ping.host system property when it is set, with port 443 and a 5000
            // ms timeout, so a silent host fails after about five seconds.
            socket.connect(InetSocketAddress(System.getProperty("gsplayer.ping.host", "8.8.8.8"), 443), 5000)
            val endTime = System.currentTimeMillis()
            socket.close()
            // Measures from just before connect to just after it returns; close happens after
            // endTime, so it is not counted.
            val pingTime = endTime - startTime
            Log.d(TAG, "Ping bem-sucedido: ${pingTime}ms")
            pingCount++
            pingSum += pingTime
            // Views and charts may only be touched on the UI thread, so the update is posted
            // there.
            runOnUiThread {
                pingTextView.text = "$pingTime ms"
                updatePingChart(pingTime)
            }

            if (pingCount < 5) {
                Thread.sleep(1000)
                timeElapsed += 1f // Increment time for each ping measurement
                runPingTest()
            } else {
                val averagePing = pingSum / pingCount
                Log.d(TAG, "Média do ping: ${averagePing} ms")
                runOnUiThread {
                    pingTextView.text = "$averagePing ms"
                }
                // The download stage gets its own thread, which lets this ping thread finish.
                Thread {
                    startDownloadTest()
                }.start()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erro no teste de ping: ${e.message}")
            runOnUiThread {
                pingTextView.text = "Ping: Erro - ${e.message}"
                startTestButton.isEnabled = true
            }
        }
    }

    /**
     * Registers SpeedTestCallback with this activity before starting the transfer; only exceptions
     * thrown by the startDownload call itself reach the catch below.
     */
    private fun startDownloadTest() {
        val test = SpeedTestSocket()
        test.addSpeedTestListener(SpeedTestCallback(this))
        try {
            Log.d(TAG, "Iniciando teste de download")
            val arquivo = "http://speedtest.tele2.net/5MB.zip"
            test.startDownload(arquivo)
        } catch (e: Exception) {
            Log.e(TAG, "Exceção ao iniciar download: ${e.message}")
            runOnUiThread {
                pingTextView.text = "Erro ao iniciar teste: ${e.message}"
                startTestButton.isEnabled = true
            }
        }
    }

    /**
     * Appends the sample at the current timeElapsed, then rebuilds the whole green, filled dataset
     * from a copy of the list and redraws it on the UI thread.
     */
    private fun updatePingChart(pingTime: Long) {
        pingEntries.add(t2.c_2(timeElapsed, pingTime.toFloat()))
        synchronized(pingEntries) {
            if (pingEntries.isNotEmpty()) {
                Log.d(TAG, "Atualizando gráfico de ping com ${pingEntries.size} entradas")
                // Copying gives the dataset its own list, so later adds or clears don't alter data
                // already handed to the chart.
                val dataSet = LineDataSet(ArrayList(pingEntries), "Ping (ms)")
                dataSet.color = Color.GREEN
                dataSet.setDrawCircles(false)
                dataSet.lineWidth = 2f
                dataSet.setDrawFilled(true)
                dataSet.x = Color.LTGRAY
                val lineData = t2.d_2(dataSet)
                pingChart.data = lineData
                pingChart.invalidate()
            } else {
                Log.d(TAG, "Lista de entradas do ping vazia, não atualizando gráfico")
            }
        }
    }

    /**
     * Rebuilds the blue download line from a snapshot of downloadEntries, and returns early
     * without redrawing when the list is empty.
     */
    fun updateDownloadChart() {
        synchronized(downloadEntries) {
            if (downloadEntries.isEmpty()) {
                Log.d(TAG, "Lista de entradas do download vazia, não atualizando gráfico")
                return
            }
            Log.d(TAG, "Atualizando gráfico de download com ${downloadEntries.size} entradas")
            val dataSet = LineDataSet(ArrayList(downloadEntries), "Download (Mbps)")
            dataSet.color = Color.BLUE
            dataSet.setDrawCircles(false)
            dataSet.lineWidth = 2f
            dataSet.setDrawFilled(true)
            dataSet.x = Color.LTGRAY

            // Configurar dados do gráfico
            val lineData = t2.d_2(dataSet)
            downloadChart.data = lineData

            // Ajustar o eixo Y dinamicamente com base no valor máximo
            val maxDownload = downloadEntries.maxOfOrNull { it.e } ?: 1f
            val downloadYAxis = downloadChart.axisLeft
            downloadYAxis.v = maxDownload * 1.2f // Add 20% padding
        }

        // Forçar atualização do gráfico
        downloadChart.invalidate()
    }

    /**
     * These static entry points let other classes reach the private pingTextView and
     * startDownloadTest. They touch views, so callers must be on the UI thread. showPingError
     * leaves the button disabled, while showStartTestError re-enables it.
     */
    companion object {
        @JvmStatic
        fun showPingError(activity: SpeedTestActivity, error: Exception) {
            activity.pingTextView.text = "Ping: Erro - ${error.message}"
        }

        @JvmStatic
        fun showStartTestError(activity: SpeedTestActivity, error: Exception) {
            activity.pingTextView.text = "Erro ao iniciar teste: ${error.message}"
            activity.startTestButton.isEnabled = true
        }

        @JvmStatic
        fun startDownloadTest(activity: SpeedTestActivity) = activity.startDownloadTest()

        @JvmStatic
        fun updateDownloadChart(activity: SpeedTestActivity) = activity.updateDownloadChart()
    }
}
