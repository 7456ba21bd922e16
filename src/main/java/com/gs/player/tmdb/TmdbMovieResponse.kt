/*
 * Holds the list of TmdbMovie entries under a results field.
 */
package com.gs.player.tmdb

data class TmdbMovieResponse(
    val results: List<TmdbMovie>
){
}
