/*
 * Fetches a single movie entity for a content id from movieDao.
 */
package com.gs.player

import com.gs.player.room.MovieEntity

suspend fun VodsDetailsActivity.loadMovieById(contentId: Int): MovieEntity?{
    return movieDao.getMovieById(contentId)
}
