/*
 * Looks up a series by content id through the activity's series DAO and returns it, possibly null.
 */
package com.gs.player

suspend fun loadSeriesById(activity: VodsDetailsActivity, contentId: Int): com.gs.player.room.SeriesEntity? {
    val seriesDao = activity.seriesDao
    val series = seriesDao.getSeriesById(contentId)
    return series
}
