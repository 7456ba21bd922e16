/*
 * On the first global layout, unregisters itself and moves focus to activity.btnRefresh, so this
 * happens only once.
 */
package com.gs.player

import android.view.ViewTreeObserver

class RefreshButtonFocusListener(
    private val activity: PlayngVodActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.btnRefresh.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.btnRefresh.requestFocus()
    }
}
