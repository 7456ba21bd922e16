/*
 * Shows a long toast with a custom view. It uses the check layout when useCheckLayout is true and
 * the server-error layout otherwise, and puts messageText into that layout's text view.
 */
package com.gs.player

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

internal fun PlayngVodActivity.showServerMessage(useCheckLayout: Boolean, messageText: String) {
        val customToastLayout = LayoutInflater.from(this).inflate(
            if (useCheckLayout) {
                LayoutIds.custom_check
            } else {
                LayoutIds.custom_erro_servidor
            },
            null
        )
        val messageTextView = customToastLayout.findViewById<TextView>(ViewIds.text)
        messageTextView.text = messageText
        val customToast = Toast(this).apply {
            duration = Toast.LENGTH_LONG
            view = customToastLayout
        }
        customToast.show()
    }
