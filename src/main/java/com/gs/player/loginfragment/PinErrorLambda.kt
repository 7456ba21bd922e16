package com.gs.player.loginfragment

import android.view.View

// Lambda para tratar erro de PIN
class PinErrorLambda(private val fragment: PinFragment) {
    operator fun invoke() {
        fragment.showMessage("Erro!")
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }
}
