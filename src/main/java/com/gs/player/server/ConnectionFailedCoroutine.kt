/*
 * Shows the message used when a server cannot be reached.
 */
package com.gs.player.server

internal suspend fun connectionFailedCoroutine(select: ServerSelect) {
    select.showMessage("Não foi possível acessar servidor.")
}
