/*
 * Decides where the channels button leads: with no stored channels it opens the update dialog to
 * download "canais", otherwise it starts PlayerActivity.
 */
package com.gs.player

import android.content.Intent
import android.util.Log
import com.gs.player.room.ChannelEntity

fun channelsNavigationCoroutine(canais: List<ChannelEntity>, activity: MainActivity) {

    if (canais.isEmpty()) {

        // Logging here happens only when BuildConfig.LOGS is set.
        if (BuildConfig.LOGS) Log.d(
            "BTN_CANAIS", "Nenhum canal encontrado. Baixando canais..."
        )
        // Baixa os canais
        MainActivity.showUpdateDialog(activity, "canais")
    } else {
        if (BuildConfig.LOGS)Log.d(
            "BTN_CANAIS", "Canais encontrados! Navegando para a próxima tela."
        )
        // Caso haja canais, navega para a próxima tela
        val intent = Intent(activity, PlayerActivity::class.java)
        // The calling activity is not finished, so it stays on the back stack.
        activity.startActivity(intent)
    }
}
