/*
 * Scrolls a RecyclerView smoothly and, when the scroll is vertical, stops with the target item
 * aligned to the start of the list.
 */
package com.gs.player

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

// Classe para rolagem suave
class TopSeriesSmoothScroller(context: MainActivity) : LinearSmoothScroller(context) {
    /**
     * Milliseconds per pixel, which is 100 ms for each inch of screen; at 320 dpi this gives
     * 0.3125.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
