package com.gs.player

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * Completa a barra de progresso, esconde-a, mostra o ícone de confirmação e chama onComplete.
 */
class ProgressCompleteAction(
    private val progressBar: ProgressBar,
    private val check1: ImageView,
    private val onComplete: () -> Unit
) {
    /**
     * This changes views, so it must run on the main thread. onComplete runs only after the views
     * are updated.
     */
    suspend operator fun invoke() {
            progressBar.progress = 100
            progressBar.visibility = View.GONE
            check1.visibility = View.VISIBLE
            onComplete()
    }
}
