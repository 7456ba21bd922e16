package com.gs.player

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

/**
 * Shows a long custom toast, using the check layout when useCheckLayout is true and the
 * server-error layout otherwise. Nothing here switches dispatcher, so callers must be on the main
 * thread.
 */
suspend fun showToastCoroutine(activity: PlayerActivity, useCheckLayout: Boolean, message: String) {

    // Infla o layout customizado
    val inflater = LayoutInflater.from(activity)
    // Both layouts must contain a TextView with id text, or the next line fails.
    val layout = inflater.inflate(if (useCheckLayout) R.layout.custom_check else R.layout.custom_erro_servidor, null)

    // Configura o TextView com o texto personalizado
    val text = layout.findViewById<TextView>(R.id.text)
    text.text = message

    // Cria o Toast customizado
    with(Toast(activity)) {
        duration = Toast.LENGTH_LONG
        view = layout
        show()
    }
}
