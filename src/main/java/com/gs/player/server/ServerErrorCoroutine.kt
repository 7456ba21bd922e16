/*
 * Shows the message used when a server reply cannot be processed.
 */
package com.gs.player.server

internal suspend fun serverErrorCoroutine(select: ServerSelect) {
    select.showMessage("Erro ao processar resposta do servidor.")
}
