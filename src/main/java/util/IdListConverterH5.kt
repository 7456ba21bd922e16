// The first commit's name for the androidx.viewbinding ViewBindings member the generated bindings call
package util

import android.view.View
import androidx.viewbinding.ViewBindings

object IdListConverter {
    @JvmStatic fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
