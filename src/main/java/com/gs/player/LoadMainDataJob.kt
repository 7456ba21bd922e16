package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMainDataJob(private val activity: MainActivity) {
    suspend operator fun invoke() {
        try {
            val channelCategories = activity.getCategoryDao().deleteAllChannelCategories()
            val movieCategories = activity.getCategoryDao().deleteAllMovieCategories()
            val seriesCategories = activity.getCategoryDao().deleteAllSeriesCategories()
            val channelCounts = channelCategories.associateWith { activity.getChannelDao().countChannelsByCategory(it.categoryId) }
            val movieCounts = movieCategories.associateWith { activity.getMovieDao().countMoviesByCategory(it.categoryId) }
            val seriesCounts = seriesCategories.associateWith { activity.getSeriesDao().countSeriesByCategory(it.categoryId) }
            withContext(Dispatchers.Main) {
                CategoryCountLogger(channelCategories, movieCategories, seriesCategories, channelCounts, movieCounts, seriesCounts)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                CountErrorLogger(e)
            }
        }
    }
}
