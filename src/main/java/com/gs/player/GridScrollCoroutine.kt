package com.gs.player

suspend fun GridScrollCoroutine(activity: PlayerActivity) {
    val gridView = PlayerActivity.getGridView(activity)
    val first = gridView.firstVisiblePosition
    val gridView2 = PlayerActivity.getGridView(activity)
    var i = 0
    gridView2.post(UiUpdateRunnable(activity, first, i))
}
