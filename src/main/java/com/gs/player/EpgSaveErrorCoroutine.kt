/*
 * Shows the EPG save error, hides the progress bar, then runs onComplete so the caller's sequence
 * still continues.
 */
package com.gs.player

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

fun saveEpgError(
    statusText: TextView,
    progressBar: ProgressBar,
    onComplete: () -> Unit
) {
    statusText.text = "Erro ao salvar EPG"
    progressBar.visibility = View.GONE
    onComplete.invoke()
}
