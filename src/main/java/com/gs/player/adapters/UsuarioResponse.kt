/*
 * Holds a user response as four non-null string fields.
 */
package com.gs.player.adapters

data class UsuarioResponse(
    val servidor: String,
    val usuario: String,
    val senha: String,
    val cs_auth: String
)
