/*
 * Suspend callback that shows the generic message "Erro!" and hides relativeBlock when
 * fragment.v() is true and fragment.q() is non-null.
 */
package com.gs.player.loginfragment

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Lambda para tratar erro de PIN
class PinErrorLambda(private val fragment: PinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showMessage("Erro!")
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }
}
