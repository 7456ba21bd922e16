package com.gs.player

import com.gs.player.room.MovieEntity

private suspend fun VodsDetailsActivity.loadContentById(contentId: Int): MovieEntity?{
    return movieDao.getMovieById(contentId)
}
