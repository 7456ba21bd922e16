package listeners

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.gs.player.DialogDismissListener
import com.gs.player.PlayerVodActivity
import com.gs.player.R
import com.gs.player.SearchDebounceWatcher
import kotlin.jvm.internal.Ref

// Abre o diálogo de busca do PlayerVodActivity (dialog_search, metade da largura, 800 ms de espera)
class ClickListenerAdapter(private val activity: PlayerVodActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_search)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val width = (activity.resources.displayMetrics.widthPixels * 0.5).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val editTextSearch = dialog.findViewById<EditText>(R.id.edit_text_search)
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progress_bar2)
        val searchRunnable = Ref.ObjectRef<Runnable?>()
        editTextSearch.addTextChangedListener(
            SearchDebounceWatcher(searchRunnable, Handler(Looper.getMainLooper()), 800L, progressBar, activity)
        )
        dialog.findViewById<Button>(R.id.btn_close_dialog).setOnClickListener(DialogDismissListener(dialog, 2))
        dialog.show()
    }
}
