package com.gs.player.server

data class Servidor(
    private val id: Int,
    val nome: String,
    val url: String,
    val disponivel: Boolean,
    val quantidade: Int
)
