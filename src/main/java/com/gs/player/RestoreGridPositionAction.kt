/*
 * Re-applies the grid's current first visible position after pending layout, via post.
 */
package com.gs.player

fun restoreGridPositionAction(activity: com.gs.player.PlayerVodActivity) {
    val savedPos = activity.gridView.getFirstVisiblePosition()
    activity.gridView.post {
        activity.gridView.setSelection(savedPos)
    }
}
