/*
 * Exposes TmdbRepository.obterSeries as a suspend callable that returns its String result.
 */
package com.gs.player

import com.gs.player.tmdb.TmdbRepository

class FetchSeriesLambda(
    private val repo: TmdbRepository
) {
    suspend operator fun invoke(): String {
        return repo.obterSeries()
    }
}
