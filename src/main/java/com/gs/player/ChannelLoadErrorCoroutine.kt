/*
 * Logs a channel-loading failure with its message and stack trace under the DB_ERROR tag.
 */
package com.gs.player

import android.util.Log

fun channelLoadErrorCoroutine(e: Exception) {
    Log.e("DB_ERROR", "Erro ao carregar canais: ${e.localizedMessage}", e)
}
