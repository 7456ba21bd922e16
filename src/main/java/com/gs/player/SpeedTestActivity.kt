package com.gs.player

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SpeedTestActivity : h.i() {

    private lateinit var pingTextView: TextView
    private lateinit var downloadTextView: TextView
    private lateinit var pingChart: LineChart
    private lateinit var downloadChart: LineChart

    private lateinit var startTestButton: Button

    private val TAG = "SpeedTestActivity"
    private val pingEntries = ArrayList<t2.c_2>()
    private val downloadEntries = ArrayList<t2.c_2>()
    private val maxPoints = 20
    private val pointInterval = 3f
    private var timeElapsed = 0f
    private var lastUpdateTime = -pointInterval
    private var pingCount = 0
    private var pingSum = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_test)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                )

        pingTextView = findViewById(R.id.pingTextView)
        downloadTextView = findViewById(R.id.baixarTextView)
        pingChart = findViewById(R.id.pingChart)
        downloadChart = findViewById(R.id.downloadChart)
        startTestButton = findViewById(R.id.startTestButton)

        // Configurar o gráfico de ping
        pingChart.setNoDataText("")
        pingChart.description.f = "Ping (ms)"
        pingChart.setTouchEnabled(false)
        pingChart.setPinchZoom(false)
        pingChart.legend.a = true
        val pingYAxis = pingChart.axisLeft
        pingYAxis.t = true
        pingYAxis.w = 0f
        pingYAxis.x = abs(pingYAxis.v - pingYAxis.w)
        pingChart.axisRight.a = false

        // Configurar o gráfico de download
        downloadChart.setNoDataText("")
        downloadChart.description.f = "Velocidade de Download (Mbps)"
        downloadChart.setTouchEnabled(false)
        downloadChart.setPinchZoom(false)
        downloadChart.legend.a = true

        // Configurar o eixo Y para não ser negativo
        val downloadYAxis = downloadChart.axisLeft
        downloadYAxis.t = true
        downloadYAxis.w = 0f
        downloadYAxis.x = abs(downloadYAxis.v - downloadYAxis.w)
        downloadChart.axisRight.a = false

        startTestButton.setOnClickListener {
            startTestButton.isEnabled = false
            synchronized(pingEntries) {
                pingEntries.clear()
                pingCount = 0
                pingSum = 0L
                // Adicionar ponto inicial (t=0, ping=0)
                pingEntries.add(t2.c_2(0f, 0f))
                Log.d(TAG, "Ponto inicial adicionado: t=0, ping=0 ms")
            }
            timeElapsed = 0f
            lastUpdateTime = -pointInterval
            Thread {
                runPingTest()
            }.start()
        }
    }

    private fun runPingTest() {
        try {
            Log.d(TAG, "Iniciando teste de ping para 8.8.8.8")
            val startTime = System.currentTimeMillis()
            val socket = Socket()
            socket.connect(InetSocketAddress("8.8.8.8", 443), 5000)
            val endTime = System.currentTimeMillis()
            socket.close()
            val pingTime = endTime - startTime
            Log.d(TAG, "Ping bem-sucedido: ${pingTime}ms")
            pingCount++
            pingSum += pingTime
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
                Thread {
                    startDownloadTest()
                }.start()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erro no teste de ping: ${e.message}")
            runOnUiThread {
                pingTextView.text = "Ping: Erro - ${e.message}"
            }
        }
    }

    private fun startDownloadTest() {
        val test = q3.c_2()
        test.d.add(DownloadTestListener(this))
        try {
            Log.d(TAG, "Iniciando teste de download")
            val arquivo = "http://speedtest.tele2.net/5MB.zip"
            val task = test.h
            val reportInterval = test.i
            // Agenda a execução periódica no intervalo configurado antes de iniciar o download
            if (reportInterval != -1 && !task.t) {
                val executor = task.w
                if (executor == null || executor.isShutdown) {
                    task.w = Executors.newScheduledThreadPool(1)
                }
                task.w.scheduleAtFixedRate(
                    D0.o_2(11, test),
                    reportInterval.toLong(),
                    reportInterval.toLong(),
                    TimeUnit.MILLISECONDS
                )
                task.t = true
            }
            task.l(arquivo)
        } catch (e: Exception) {
            Log.e(TAG, "Exceção ao iniciar download: ${e.message}")
            runOnUiThread {
                pingTextView.text = "Erro ao iniciar teste: ${e.message}"
                startTestButton.isEnabled = true
            }
        }
    }

    private fun updatePingChart(pingTime: Long) {
        pingEntries.add(t2.c_2(timeElapsed, pingTime.toFloat()))
        synchronized(pingEntries) {
            if (pingEntries.isNotEmpty()) {
                Log.d(TAG, "Atualizando gráfico de ping com ${pingEntries.size} entradas")
                val dataSet = t2.e("Ping (ms)", ArrayList(pingEntries))
                if (dataSet.a == null) {
                    dataSet.a = ArrayList()
                }
                dataSet.a.clear()
                dataSet.a.add(Color.GREEN)
                dataSet.I = false
                dataSet.z = A2.f_2.c(2f)
                dataSet.A = true
                dataSet.x = Color.LTGRAY
                val lineData = t2.d_2(dataSet)
                pingChart.data = lineData
                pingChart.invalidate()
            } else {
                Log.d(TAG, "Lista de entradas do ping vazia, não atualizando gráfico")
            }
        }
    }

    private fun updateDownloadChart() {
        synchronized(downloadEntries) {
            if (downloadEntries.isEmpty()) {
                Log.d(TAG, "Lista de entradas do download vazia, não atualizando gráfico")
                return
            }
            Log.d(TAG, "Atualizando gráfico de download com ${downloadEntries.size} entradas")
            val dataSet = t2.e("Download (Mbps)", ArrayList(downloadEntries))
            if (dataSet.a == null) {
                dataSet.a = ArrayList()
            }
            dataSet.a.clear()
            dataSet.a.add(Color.BLUE)
            dataSet.I = false
            dataSet.z = A2.f_2.c(2f)
            dataSet.A = true
            dataSet.x = Color.LTGRAY

            // Configurar dados do gráfico
            val lineData = t2.d_2(dataSet)
            downloadChart.data = lineData

            // Ajustar o eixo Y dinamicamente com base no valor máximo
            val maxDownload = downloadEntries.maxOfOrNull { it.e } ?: 1f
            val downloadYAxis = downloadChart.axisLeft
            downloadYAxis.u = true
            downloadYAxis.v = maxDownload * 1.2f // Add 20% padding
            downloadYAxis.x = abs(downloadYAxis.v - downloadYAxis.w)
        }

        // Forçar atualização do gráfico
        downloadChart.invalidate()
    }
}
