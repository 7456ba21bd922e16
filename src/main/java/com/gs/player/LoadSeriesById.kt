package com.gs.player

suspend fun LoadContentCoroutine(activity: VodsDetailsActivity, contentId: Int): com.gs.player.room.SeriesEntity? {
    val seriesDao = activity.seriesDao
    val seasons = seriesDao.getSeriesById(contentId)
    return seasons
}
