package com.gs.player.loginfragment

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.gs.player.R

// Lambda para exibir Toast de erro do servidor
class ServerErrorToastLambda(
    private val fragment: PinFragment,
    private val message: String
) {
    operator fun invoke() {
        val inflater = LayoutInflater.from(fragment.c0())
        val layout = inflater.inflate(R.layout.custom_erro_servidor, null)
        val textView: TextView = layout.findViewById(R.id.text)
        textView.text = message
        val toast = Toast(fragment.c0())
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }
}
