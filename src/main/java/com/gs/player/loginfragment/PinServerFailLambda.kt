package com.gs.player.loginfragment

import android.view.View

// Lambda para tratar erro ao buscar PIN do servidor
class PinServerFailLambda(private val fragment: PinFragment) {
    operator fun invoke() {
        fragment.showMessage("Falha ao Buscar PIN do Servidor")
        if (fragment.v() && fragment.q() != null) {
            fragment.binding.relativeBlock.visibility = View.GONE
        }
    }
}
