/*
 * Replaces the back press on select with a non-cancelable yes/no dialog that asks whether to close
 * the app; ResetDialogListener and DismissListener handle the buttons.
 */
package com.gs.player.server

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.gs.player.DismissListener
import com.gs.player.ResetDialogListener

/**
 * Built enabled, so it takes back presses as soon as it is registered.
 */
internal class ExitConfirmCallback(private val select: ServerSelect) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val builder = AlertDialog.Builder(select)
        builder.setMessage("Você deseja realmente fechar o aplicativo?")
            .setCancelable(false)
            .setPositiveButton("Sim", ResetDialogListener(select, 2))
            .setNegativeButton("Não", DismissListener(5))
        val alert = builder.create()
        alert.show()
    }
}
