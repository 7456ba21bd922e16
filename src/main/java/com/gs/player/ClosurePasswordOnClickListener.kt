package com.gs.player

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat

// Confirma a senha adulta do senha_dialog: certa fecha o diálogo, errada sacode e limpa o campo
class ClosurePasswordOnClickListener(
    private val etSenha: EditText,
    private val senha: String,
    private val dialog: Dialog,
    private val onResult: (Boolean) -> Unit,
    private val context: Context,
    private val customView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (etSenha.text.toString() == senha) {
            dialog.dismiss()
            onResult(true)
        } else {
            etSenha.background = ContextCompat.getDrawable(context, R.drawable.edittext_error)
            val shake = ObjectAnimator.ofFloat(customView, "translationX", 0f, 10f, -10f, 10f, -10f, 5f, -5f, 0f)
            shake.duration = 400
            shake.start()
            onResult(false)
            Handler(Looper.getMainLooper()).postDelayed({
                etSenha.background = ContextCompat.getDrawable(context, R.drawable.edittext_input)
                etSenha.setText("")
            }, 2000)
        }
    }
}
