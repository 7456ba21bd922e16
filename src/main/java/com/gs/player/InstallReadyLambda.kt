package com.gs.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File

/**
 * Atualiza a UI para indicar que o download foi concluído e o APK está pronto para instalar.
 *
 * @param btnInstalar Botão de instalação
 * @param statusUpdate Texto principal de atualização
 * @param textBaixarDps Texto do botão secundário
 * @param btnDownloadLater Linear do botão de instalar depois
 * @param context Contexto da aplicação
 * @param progressBar ProgressBar a ser ocultado
 * @param outputFile Arquivo APK baixado
 */
suspend fun installReady(
    btnInstalar: LinearLayout,
    statusUpdate: TextView,
    textBaixarDps: TextView,
    btnDownloadLater: LinearLayout,
    context: Context,
    progressBar: ProgressBar,
    outputFile: File
) {
    // Both flags are needed for the install button to take presses again and to be focusable by
    // the requestFocus call below.
    btnInstalar.isClickable = true
    btnInstalar.isEnabled = true
    statusUpdate.text = "Aperte para instalar..."
    textBaixarDps.text = "Instalar Depois"

    btnInstalar.setBackgroundResource(DrawableIds.button_selection1)
    // Focus moves to the install button, so a remote's confirm key starts the install without
    // extra navigation.
    btnInstalar.requestFocus()

    // ✅ Mostrar o botão
    btnDownloadLater.visibility = View.VISIBLE

    // ✅ Aplicar padding
    val padding = (8 * context.resources.displayMetrics.density).toInt()
    // 8 dp is converted to pixels, so a density of 2.0 gives 16 px on left and right and none on
    // top and bottom.
    btnDownloadLater.setPadding(padding, 0, padding, 0)

    // GONE also frees the bar's layout space.
    progressBar.visibility = View.GONE

    // Inicia instalação imediatamente
    SplashActivity.installApk(context, outputFile)
}
