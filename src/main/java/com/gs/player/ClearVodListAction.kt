package com.gs.player

fun clearVodListAction(activity: com.gs.player.PlayerVodActivity) {
    // Clears the VOD list by handing its adapter an empty list.
    activity.vodAdapter.updateList(emptyList())
}
// Ação para limpar a lista de VOD
