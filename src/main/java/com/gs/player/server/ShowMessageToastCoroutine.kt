/*
 * Shows message in a long toast with a custom view, inflated from custom_check when useCheckLayout
 * is true and from custom_erro_servidor otherwise.
 */
package com.gs.player.server

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.gs.player.R

internal suspend fun showMessageToastCoroutine(select: ServerSelect, useCheckLayout: Boolean, message: String) {
    val inflater = LayoutInflater.from(select)
    val layout = inflater.inflate(if(useCheckLayout) R.layout.custom_check else R.layout.custom_erro_servidor, null)

    // Both layouts need a TextView with id text; otherwise findViewById returns null and this line
    // throws.
    val text: TextView = layout.findViewById<TextView>(R.id.text)
    text.text = message

    val toast = Toast(select)
    toast.setDuration(Toast.LENGTH_LONG)
    toast.setView(layout)
    toast.show()
}
