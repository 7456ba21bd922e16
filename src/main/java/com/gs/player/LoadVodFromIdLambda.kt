/*
 * Loads a series entity from a string id using seriesDao.
 */
package com.gs.player

import com.gs.player.room.SeriesEntity

private suspend fun PlayerVodActivity.loadVodFromId(
    selectedSeriesId: String
): SeriesEntity? {
    // Non-numeric ids return null before any query.
    val seriesId = selectedSeriesId.toIntOrNull() ?: return null
    return seriesDao.getSeriesById(seriesId)
}
