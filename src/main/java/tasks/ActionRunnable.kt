package tasks

import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.gs.player.PlayerVodActivity
import com.gs.player.VodSearchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Pesquisa adiada do SearchDebounceWatcher (modo 5: busca de conteúdo VOD)
class ActionRunnable(
    private val text: CharSequence?,
    private val progressBar: ProgressBar,
    private val activity: PlayerVodActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            VodSearchLambda(activity, text.toString(), progressBar).invoke(this)
        }
    }
}
