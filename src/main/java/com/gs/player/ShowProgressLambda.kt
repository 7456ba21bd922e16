package com.gs.player

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda que torna a barra de progresso visível e reseta o progresso para 0.
 *
 * @param progressBar Barra de progresso a ser exibida e resetada
 */
internal class ShowProgressLambda(
    private val progressBar: ProgressBar
) : suspend (CoroutineScope) -> Unit {
    /**
     * Android views may only be changed on the main thread, so the launching scope must dispatch
     * there.
     */
    override suspend fun invoke(`$this$launch`: CoroutineScope) {
        progressBar.visibility = View.VISIBLE
        // A reused bar starts empty instead of showing its last value.
        progressBar.progress = 0
    }
}
