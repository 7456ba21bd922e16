/*
 * Reads all movies from the database, then navigates with them on the main thread.
 */
package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMoviesCoroutine(activity: MainActivity) {
    val list = activity.appDatabase.movieDao().getAll()
    withContext(Dispatchers.Main) {
        moviesNavigationCoroutine(list, activity)
    }
}
