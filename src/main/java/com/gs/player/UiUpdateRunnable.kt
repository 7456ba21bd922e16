/*
 * Runnable that updates the player grid. When listId is 0, it refreshes the category adapter and
 * selects position. Any other listId focuses the visible child at position.
 */
package com.gs.player

class UiUpdateRunnable(
    private val activity: PlayerActivity,
    private val position: Int,
    private val listId: Int
) : Runnable {

    override fun run() {
        when (listId) {
            0 -> {
                activity.categoryAdapter.notifyDataSetChanged()
                activity.gridView.setSelection(position)
            }

            else -> {
                val firstVisible = activity.gridView.firstVisiblePosition
                // Child index is the adapter position minus the first visible one, e.g. 12 − 10 =
                // 2. An off-screen row yields null, so nothing is focused.
                val childView = activity.gridView.getChildAt(position - firstVisible)
                childView?.requestFocus()
            }
        }
    }
}
