/*
 * Scrolls a RecyclerView smoothly at 100 ms per inch of travel and, vertically, stops with the
 * target item aligned to the start.
 */
package com.gs.player

import android.util.DisplayMetrics

// Classe para rolagem suave
class TopMoviesSmoothScroller(context: MainActivity) : androidx.recyclerview.widget.LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
