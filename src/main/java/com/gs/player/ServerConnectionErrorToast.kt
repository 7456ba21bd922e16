/*
 * Shows a long toast reporting a server connection failure; the shown caller switches to
 * Dispatchers.Main first.
 */
package com.gs.player

import android.content.Context
import android.widget.Toast

class ServerConnectionErrorToast(
    private val activity: Context
) {
    suspend operator fun invoke() {
        Toast.makeText(activity, "Falha na conexão com o servidor.", Toast.LENGTH_LONG).show()
    }
}
