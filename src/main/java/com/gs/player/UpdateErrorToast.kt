/*
 * Ends a failed update download by hiding the progress bar and showing the exception message in a
 * long toast.
 */
package com.gs.player

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

// Função auxiliar para mostrar erro
fun showUpdateError(progressBar: ProgressBar, context: Context, e: Exception) {
    progressBar.visibility = View.GONE
    Toast.makeText(context, "Erro ao baixar atualização: ${e.message}", Toast.LENGTH_LONG).show()
}
