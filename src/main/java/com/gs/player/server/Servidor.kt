/*
 * Immutable record of one server in the list, matched by nome during auto-login.
 */
package com.gs.player.server

data class Servidor(
    val id: Int,
    val nome: String,
    val url: String,
    val disponivel: Boolean,
    val quantidade: Int
)
