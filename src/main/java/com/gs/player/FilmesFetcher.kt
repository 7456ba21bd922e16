/*
 * Adds a suspending loadFilmes extension that only delegates to obterFilmes.
 */
package com.gs.player

import com.gs.player.tmdb.TmdbRepository

internal suspend fun TmdbRepository.loadFilmes() = obterFilmes()
