/*
 * Reacts to a downloaded file that failed validation: hides the progress bar and the install
 * button, shows a long toast and asks the user to download again.
 */
package com.gs.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

fun corruptedDownloadAction(progressBar: ProgressBar, context: Context, statusUpdate: TextView, btnInstalar: LinearLayout) {
    progressBar.visibility = View.GONE
    Toast.makeText(context, "Arquivo baixado está corrompido. Tente novamente.", Toast.LENGTH_LONG).show()
    statusUpdate.text = "Baixe novamente"
    btnInstalar.visibility = View.GONE
}
// Ação de falha na validação (Download corrompido)
