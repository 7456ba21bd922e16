/*
 * Suspend callback that reports a failure to fetch the PIN from the server, then hides
 * relativeBlock if fragment.v() is true and fragment.q() is non-null.
 */
package com.gs.player.loginfragment

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Lambda para tratar erro ao buscar PIN do servidor
class PinServerFailLambda(private val fragment: PinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showMessage("Falha ao Buscar PIN do Servidor")
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }
}
