package com.gs.player

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

// Baixa a nova versão com progresso, confere o arquivo e segue para a instalação
suspend fun downloadUpdate(
    url: String,
    context: Context,
    fileName: String,
    activity: SplashActivity,
    progressBar: ProgressBar,
    statusUpdate: TextView,
    btnInstalar: LinearLayout,
    textBaixarDps: TextView,
    btnDownloadLater: LinearLayout
) {
    val outputFile = File(context.getExternalFilesDir(null), fileName)
    try {
        withContext(Dispatchers.Main, ShowProgressLambda(progressBar))
        val conn = URL(url).openConnection() as HttpURLConnection
        val total = conn.contentLength
        conn.inputStream.use { input ->
            outputFile.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                var n = input.read(buffer)
                while (n != -1) {
                    output.write(buffer, 0, n)
                    done += n
                    if (total > 0) {
                        val progress = (done * 100 / total).toInt()
                        withContext(Dispatchers.Main) { setProgressAction(progressBar, progress) }
                    }
                    n = input.read(buffer)
                }
            }
        }
        withContext(Dispatchers.Main) {
            if (SplashActivity.isApkValid(outputFile)) {
                installReady(btnInstalar, statusUpdate, textBaixarDps, btnDownloadLater, context, progressBar, outputFile)
            } else {
                corruptedDownloadAction(progressBar, context, statusUpdate, btnInstalar)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showUpdateError(progressBar, context, e) }
    }
}
