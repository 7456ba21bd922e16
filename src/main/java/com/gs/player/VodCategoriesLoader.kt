/*
 * Builds the category list for the VOD screen in one pass. It first prunes stale ids from both
 * recently watched maps in preferences, then queries the real categories and their item counts for
 * the current content type. It prepends the synthetic "all", "recently watched" and "favorites"
 * entries, each paired with its count. Database and preference work runs on whatever dispatcher
 * invokes the loader, and only the final hand-off runs on Main.
 */
package com.gs.player

import android.content.Context
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.SeriesCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Loads the VOD categories of the activity's current content type together with their item counts,
 * prepends the "all", "recently watched" and "favorites" entries and hands the result to the
 * activity on the main thread.
 */
class VodCategoriesLoader(
    private val activity: PlayerVodActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Pruning comes before counting, so the recently watched count read from preferences
            // below only sees ids that survived this step. The lambda yields null for an id that
            // is not an integer or has no matching movie.
            val staleMovies = activity.collectStaleRecentIds(activity, "recently_watched_movies_map") { id ->
                id.toIntOrNull()?.let { activity.movieDao.getMovieById(it) }
            }
            activity.removeIdsFromPrefs(activity, "recently_watched_movies_map", staleMovies)

            // The series map is pruned as well, whichever content type is currently shown.
            val staleSeries = activity.collectStaleRecentIds(activity, "recently_watched_series_map") { id ->
                id.toIntOrNull()?.let { activity.seriesDao.getSeriesById(it) }
            }
            activity.removeIdsFromPrefs(activity, "recently_watched_series_map", staleSeries)

            // An unrecognised content type gives an empty list, so the result then holds only the
            // synthetic entries.
            val categories: List<Any> = when (activity.tipoConteudo) {
                "FILMES" -> activity.categoryDao.getAllMovieCategories()
                "SERIES" -> activity.categoryDao.getAllSeriesCategories()
                else -> emptyList()
            }

            // Number of items in each category
            val counts = categories.associateWith { category ->
                if (category is MovieCategoryEntity) {
                    if (activity.tipoConteudo == "FILMES") {
                        // A movie category is counted only while the content type is "FILMES"; any
                        // other mismatch falls through to 0.
                        activity.movieDao.countByCategory(category.categoryId)
                    } else {
                        0
                    }
                } else if (category is SeriesCategory && activity.tipoConteudo == "SERIES") {
                    activity.seriesDao.countByCategory(category.categoryId)
                } else {
                    0
                }
            }

            val result = ArrayList<Pair<Any, Int>>()

            // The total is taken as the size of the full list, not as a sum of the per-category
            // counts.
            val totalCount = when (activity.tipoConteudo) {
                "FILMES" -> activity.movieDao.getAll().size
                "SERIES" -> activity.seriesDao.getAll().size
                else -> 0
            }
            // The "all" entry is added unconditionally and is always first, even when its count is
            // 0.
            val allCategory: Any = when (activity.tipoConteudo) {
                "FILMES" -> MovieCategoryEntity(categoryId = "Todos", categoryName = "TODOS FILMES")
                "SERIES" -> SeriesCategory(categoryId = "Todos", categoryName = "TODAS SÉRIES")
                else -> MovieCategoryEntity(categoryId = "Todos", categoryName = "TODOS")
            }
            result.add(Pair(allCategory, totalCount))

            val prefs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            // The count is the number of keys in the stored JSON map. A missing preference parses
            // "{}" and gives 0, and a map with keys "12" and "40" gives 2.
            val recentCount = when (activity.tipoConteudo) {
                "FILMES" -> JSONObject(prefs.getString("recently_watched_movies_map", "{}") ?: "{}").length()
                "SERIES" -> JSONObject(prefs.getString("recently_watched_series_map", "{}") ?: "{}").length()
                else -> 0
            }
            // The recent and favorites entries appear only with a positive count. When both
            // appear, the final order is all, recent, favorites, then the real categories.
            if (recentCount > 0) {
                val recentCategory: Any = when (activity.tipoConteudo) {
                    "FILMES" -> MovieCategoryEntity(
                        categoryId = "AssistidosRecentemente",
                        categoryName = "ASSISTIDOS RECENTEMENTE"
                    )
                    "SERIES" -> SeriesCategory(
                        categoryId = "AssistidosRecentemente",
                        categoryName = "ASSISTIDOS RECENTEMENTE"
                    )
                    else -> MovieCategoryEntity(
                        categoryId = "AssistidosRecentemente",
                        categoryName = "ASSISTIDOS RECENTEMENTE"
                    )
                }
                result.add(Pair(recentCategory, recentCount))
            }

            val favoritesCount = when (activity.tipoConteudo) {
                "FILMES" -> activity.movieDao.countFavorites()
                "SERIES" -> activity.seriesDao.countFavorites()
                else -> 0
            }
            if (favoritesCount > 0) {
                val favoritesCategory: Any = when (activity.tipoConteudo) {
                    "FILMES" -> MovieCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS")
                    "SERIES" -> SeriesCategory(categoryId = "Favoritos", categoryName = "FAVORITOS")
                    else -> MovieCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS")
                }
                result.add(Pair(favoritesCategory, favoritesCount))
            }

            // Real categories keep the order the DAO returned them in. Each count is looked up by
            // the category object itself, with 0 as a fallback.
            result.addAll(categories.map { category -> Pair(category, counts[category] ?: 0) })

            withContext(Dispatchers.Main) {
                activity.loadVodCategories(result)
            }
        } catch (e: Exception) {
            // Any exception ends the load here, so loadVodCategories is never called and the
            // activity keeps its previous list.
            withContext(Dispatchers.Main) {
                e.printStackTrace()
            }
        }
    }
}
