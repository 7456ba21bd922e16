/*
 * Reads the grid's first visible position and posts a UiUpdateRunnable with it and a zero counter
 * to the grid's queue.
 */
package com.gs.player

suspend fun GridScrollCoroutine(activity: PlayerActivity) {
    val gridView = activity.gridView
    val first = gridView.firstVisiblePosition
    val gridView2 = activity.gridView
    var i = 0
    gridView2.post(UiUpdateRunnable(activity, first, i))
}
