/*
 * Acts as a one-shot layout listener: on the first global layout of activity.gridView it
 * unregisters itself. Then, unless selectedPosition is -1, it selects and focuses that grid
 * position and posts a UiUpdateRunnable 200 ms later.
 */
package com.gs.player

import android.view.ViewTreeObserver

class GridSelectionLayoutListener(
    private val activity: PlayerActivity,
    private val selectedPosition: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.gridView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (selectedPosition != -1) {
            activity.markFocusApplied()

            activity.gridView.setSelection(selectedPosition)
            activity.gridView.setFocusable(true)
            activity.gridView.setFocusableInTouchMode(true)
            activity.gridView.requestFocusFromTouch()

            activity.gridView.postDelayed(
                UiUpdateRunnable(activity, selectedPosition, 1),
                200
            )
        }
    }
}
