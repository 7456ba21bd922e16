/*
 * Marks a step done: fills the bar to 100, hides it, shows the check icon, then runs onComplete.
 */
package com.gs.player

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

fun completeProgress(progressBar: ProgressBar, check2: ImageView, onComplete: () -> Unit) {
    progressBar.setProgress(100)
    progressBar.visibility = View.GONE
    check2.visibility = View.VISIBLE
    onComplete()
}
// Ação de progresso Complete
