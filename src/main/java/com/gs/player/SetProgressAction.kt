/*
 * Sets a progress bar to the given value, passed straight through.
 */
package com.gs.player

import android.widget.ProgressBar

fun setProgressAction(progressBar: ProgressBar, progress: Int) {
    progressBar.setProgress(progress)
}
