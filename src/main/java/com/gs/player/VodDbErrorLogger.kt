/*
 * Logs a failed content load at error level with the content type, message and stack trace,
 * returning the Log.e result.
 */
package com.gs.player

import kotlinx.coroutines.CoroutineScope

class VodDbErrorLogger(
    private val activity: PlayerVodActivity,
    private val e: Exception
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return android.util.Log.e("DB_ERROR", "Erro ao carregar ${activity.tipoConteudo}: ${e.localizedMessage}", e)
    }

}
