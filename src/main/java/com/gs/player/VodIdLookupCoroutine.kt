/*
 * Finds a stored movie by its id given as a string.
 */
package com.gs.player

import com.gs.player.room.MovieEntity

suspend fun PlayerVodActivity.lookupVodId(vodId: String): MovieEntity? {
    // Text that is not a whole number, such as "12a", gives null without querying the database.
    val id = vodId.toIntOrNull() ?: return null
    return movieDao.getMovieById(id)
}
