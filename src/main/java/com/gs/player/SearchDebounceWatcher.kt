/*
 * Debounces search input: each text change cancels the pending search task and schedules a new
 * ActionRunnable after the given delay, so only the last edit in that window runs.
 */
package com.gs.player

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar
import kotlin.jvm.internal.Ref
import tasks.ActionRunnable

class SearchDebounceWatcher(
    private val searchRunnable: Ref.ObjectRef<Runnable?>,
    private val handler: Handler,
    private val delay: Long,
    private val progressBar: ProgressBar,
    private val activity: PlayerVodActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The Ref holder keeps the last posted task between calls, which is what lets it be
        // cancelled here.
        searchRunnable.element?.let { handler.removeCallbacks(it) }
        searchRunnable.element = ActionRunnable(s, progressBar, activity, 5)
        handler.postDelayed(searchRunnable.element!!, delay)
    }
    override fun afterTextChanged(s: Editable?) {}
}
