package com.gs.player

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Puts the screen into its downloading state and runs downloadUpdate off the main thread.
 */
class DownloadClickListener(
    private val url: String,
    private val statusTextTitle2: TextView,
    private val progressBarBaixar: ProgressBar,
    private val menuOpcoes: LinearLayout,
    private val linearTentar: LinearLayout,
    private val linearCancelar: LinearLayout,
    private val linearBaixar: LinearLayout,
    private val activity: SplashActivity,
    private val context: Context,
    private val fileName: String,
    private val statusTextTitle: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Log da URL usada no download
        Log.d("Versao", "Iniciando download via: $url")

        // Atualiza a UI para mostrar que o download iniciou
        statusTextTitle2.text = "Baixando..."
        // Hides the menu, retry and cancel options so nothing else can be chosen while the
        // transfer runs.
        progressBarBaixar.visibility = View.VISIBLE
        menuOpcoes.visibility = View.GONE
        linearTentar.visibility = View.GONE

        linearCancelar.visibility = View.GONE

        // Mostra o botão de download
        linearBaixar.visibility = View.VISIBLE

        // Desativa o botão de download enquanto o download for feito
        linearBaixar.isClickable = false
        // The download button stays visible but disabled and grey, so a second tap cannot start a
        // parallel download.
        linearBaixar.isEnabled = false
        linearBaixar.setBackgroundColor(Color.GRAY) // Muda a cor para cinza para indicar que está desabilitado

        // Chama a função de download
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // Chamar a função para baixar a nova versão
            downloadUpdate(
                url,
                context,
                fileName,
                activity,
                progressBarBaixar,
                statusTextTitle2,
                linearBaixar,
                statusTextTitle,
                linearTentar,
            )
        }
    }
}
