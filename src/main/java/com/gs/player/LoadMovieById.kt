package com.gs.player

import com.gs.player.room.MovieEntity

suspend fun VodsDetailsActivity.loadContentById(contentId: Int): MovieEntity?{
    return movieDao.getMovieById(contentId)
}
