/*
 * Suspend callback that shows message in a long Toast whose view is the custom_erro_servidor
 * layout, inflated from fragment.c0() with no parent.
 */
package com.gs.player.loginfragment

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gs.player.R
import kotlinx.coroutines.CoroutineScope

// Lambda para exibir Toast de erro do servidor
class ServerErrorToastLambda(
    private val fragment: Fragment,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inflater = LayoutInflater.from(fragment.c0())
        val layout = inflater.inflate(R.layout.custom_erro_servidor, null)
        // The layout must hold a TextView with id text; otherwise the lookup yields null and this
        // assignment fails.
        val textView: TextView = layout.findViewById(R.id.text)
        textView.text = message
        val toast = Toast(fragment.c0())
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }
}
