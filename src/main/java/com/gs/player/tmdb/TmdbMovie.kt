/*
 * Holds one TMDB entry and gives it a single display title.
 */
package com.gs.player.tmdb

data class TmdbMovie(
    val id: Int,
    val title: String?,
    val name: String?,
    val poster_path: String,
    val backdrop_path: String
){
    fun getDisplayTitle(): String {
        // Prefers title, then name, then a fixed placeholder.
        return title ?: name ?: "Sem título"
    }
}
