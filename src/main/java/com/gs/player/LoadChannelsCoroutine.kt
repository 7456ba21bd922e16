package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadChannelsCoroutine(activity: MainActivity) {

    // Busca todos os canais no banco de dados
    val canais = activity.appDatabase.channelDao().getAllChannels()
    // Alterna para a thread principal
    withContext(Dispatchers.Main) {

        // Navigation setup touches the UI, so it runs after the database read.
        channelsNavigationCoroutine(canais, activity)
    }
}
