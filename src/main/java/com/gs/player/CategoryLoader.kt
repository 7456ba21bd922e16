package com.gs.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun categoryLoader(activity: MainActivity) {
    val list = activity.appDatabase.movieDao2().getAll()
    withContext(Dispatchers.Main) {
        activity.moviesNavigationCoroutine(list)
    }
}
