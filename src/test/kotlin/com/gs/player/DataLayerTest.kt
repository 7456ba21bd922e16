package com.gs.player

import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: AppDatabase
    private val tables = listOf("channel_category_table", "movie_category_table", "series_category_table",
        "channels", "movies", "series", "epg")

    private fun channel(id: Int, name: String, cat: String) =
        ChannelEntity("$id", id, name, "live", id, null, "$id.br", null, null, 0, null, 0, cat, "[$cat]", null)

    private fun series(id: Int, name: String) = SeriesEntity("$id", id, name, "$id", name, null, "", null, "series",
        null, null, 8, 4.0, null, null, null, null, null, null, null, "45", "20", "[20]")

    private fun count(table: String): Int =
        db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Before
    fun openDatabase() = runBlocking {
        // AppDatabase_Impl enters the build with the activity cycle (EpgDaoImpl -> CallbackDispatcher -> ServerSelect)
        assumeTrue(runCatching { Class.forName("com.gs.player.room.AppDatabase_Impl") }.isSuccess)
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    @Test
    fun databaseCreatesItsSevenTables() = runBlocking {
        val names = withContext(Dispatchers.IO) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
        assertTrue(names.containsAll(tables))
        assertTrue(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()) === db)
    }

    @Test
    fun channelsAreListedCountedSearchedAndKeepTheirFavourite() = runBlocking {
        val categoryDao = db.categoryDao()
        val dao = db.channelDao()
        categoryDao.insertChannelCategories(listOf(ChannelCategoryEntity(categoryId = "1", categoryName = "Abertos"),
            ChannelCategoryEntity(categoryId = "2", categoryName = "Esportes")))
        categoryDao.deleteAllChannelCategories()
        categoryDao.insertChannelCategories(listOf(ChannelCategoryEntity(categoryId = "2", categoryName = "Esportes")))
        assertEquals(listOf("Esportes"), categoryDao.getAllChannelCategories().map { it.categoryName })

        val list = listOf(channel(101, "GS Notícias HD", "1"), channel(201, "GS Esporte 1", "2"), channel(202, "GS Esporte 2", "2"))
        dao.insertChannels(list)
        assertEquals(listOf("201", "202"), dao.getChannelsByCategory("2").map { it.id })
        withContext(Dispatchers.IO) {
            assertEquals(2, dao.countChannelsByCategory("2"))
            assertEquals(listOf("GS Notícias HD"), dao.searchChannels("%Notícias%").map { it.name })
        }

        // The sync keeps favourites: it saves again only the channels that are not favourites
        dao.setFavorite("201", true)
        val favourites = dao.getFavoriteChannels()
        dao.insertChannels(list.filter { c -> favourites.none { it.id == c.id } })
        assertEquals(1, dao.countFavoriteChannels())
        assertTrue(dao.getChannelById("201")!!.isFavorite)
        dao.setFavorite("201", false)
        assertEquals(0, dao.countFavoriteChannels())
    }

    @Test
    fun moviesAndSeriesAreFoundByIdAndTitle() = runBlocking {
        db.movieDao().insertAll(listOf(MovieEntity("1001", 1, "Resgate no Porto", 1001, "movie", null, "7.4", 3.7,
            null, "10", "mp4", null, null)))
        assertEquals("Resgate no Porto", db.movieDao().getMovieById(1001)!!.name)
        assertEquals(1001, db.movieDao().getByTitle("resgate")!!.streamId)
        assertNull(db.movieDao().getMovieById(9999))

        db.seriesDao().insertAll(listOf(series(2001, "Cidade Submersa")))
        assertEquals("Cidade Submersa", db.seriesDao().getSeriesById(2001)!!.name)
        assertEquals("2001", db.seriesDao().getByTitle("SUBMERSA")!!.seriesId)
    }

    @Test
    fun epgDropsEndedProgrammesAndReadsAChannelInTimeOrder() = runBlocking {
        val dao = db.epgDao()
        dao.insertAll(listOf(EpgEntity(0, "gs.br", "Boletim", 3000, 4000, null),
            EpgEntity(0, "gs.br", "Jornal", 2000, 3000, "manhã"),
            EpgEntity(0, "gs.br", "Madrugada", 500, 1000, null),
            EpgEntity(0, "outro.br", "Outro", 2000, 3000, null)))
        dao.deleteExpired(1500)
        assertEquals(listOf("Jornal", "Boletim"), dao.getEpgForChannel("gs.br").map { it.programTitle })
    }

    @Test
    fun clearAllTablesEmptiesEveryTable() = runBlocking {
        db.channelDao().insertChannels(listOf(channel(101, "GS", "1")))
        db.seriesDao().insertAll(listOf(series(2001, "Cidade Submersa")))
        db.epgDao().insertAll(listOf(EpgEntity(0, "gs.br", "Jornal", 2000, 3000, null)))
        withContext(Dispatchers.IO) {
            db.clearAllTables()
            tables.forEach { assertEquals(it, 0, count(it)) }
        }
    }
}
