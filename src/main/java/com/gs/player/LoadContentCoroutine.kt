package com.gs.player

suspend fun LoadContentCoroutine(activity: VodsDetailsActivity, contentId: Int): Any? {
    val seriesDao = VodsDetailsActivity.getSeriesDao(activity)
    val seasons = seriesDao.getSeasons(contentId)
    return seasons
}
