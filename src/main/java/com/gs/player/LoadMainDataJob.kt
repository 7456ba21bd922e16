/*
 * Reads channel, movie and series categories, counts the items in each one, and hands all six
 * results to categoryCountLogger on the main dispatcher. If any read or count throws,
 * countErrorLogger receives the exception on the main dispatcher instead, and nothing is logged as
 * counts.
 */
package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMainDataJob(private val activity: MainActivity) {
    suspend operator fun invoke() {
        try {
            val channelCategories = activity.categoryDao.getAllChannelCategories()
            val movieCategories = activity.categoryDao.getAllMovieCategories()
            val seriesCategories = activity.categoryDao.getAllSeriesCategories()
            // Each category triggers its own count query, so twenty categories cost twenty
            // queries. The map is keyed by the category entity itself.
            val channelCounts = channelCategories.associateWith { activity.channelDao.countChannelsByCategory(it.categoryId) }
            val movieCounts = movieCategories.associateWith { activity.movieDao.countByCategory(it.categoryId) }
            val seriesCounts = seriesCategories.associateWith { activity.seriesDao.countByCategory(it.categoryId) }
            withContext(Dispatchers.Main) {
                categoryCountLogger(channelCategories, movieCategories, seriesCategories, channelCounts, movieCounts, seriesCounts)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                countErrorLogger(e)
            }
        }
    }
}
