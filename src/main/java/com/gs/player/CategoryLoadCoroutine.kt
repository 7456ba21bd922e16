package com.gs.player

import android.content.Context
import android.widget.Toast
import com.gs.player.room.SeriesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CategoryLoadCoroutine(
    private val activity: PlayerVodActivity,
    private val categoryId: String,
    private val categoria: Any
) {
    /**
     * Any exception during loading, filtering or the label update is caught and shown as a long
     * Toast on the main thread. This includes a recently-watched key that is not a number.
     */
    suspend fun load() {
        try {
            val tipoConteudo = activity.tipoConteudo

            // Only "FILMES" and "SERIES" load content. Any other type gives an empty list, which
            // still goes through filtering and the update below.
            val conteudos: List<Any> = when (tipoConteudo) {
                "FILMES" -> loadMovies()
                "SERIES" -> loadSeries()
                else     -> emptyList()
            }

            // Carrega as categorias do tipo de conteúdo (Room)
            val categorias = if (activity.tipoConteudo == "FILMES") {
                activity.categoryDao.getAllMovieCategories()
            } else {
                // Every type other than "FILMES" uses the series categories, even when nothing was
                // loaded.
                activity.categoryDao.getAllSeriesCategories()
            }

            // Em "Todos" e "AssistidosRecentemente" remove o conteúdo adulto
            val conteudosFiltrados = if (
                categoryId == "Todos" ||
                categoryId == "AssistidosRecentemente"
            ) {
                // Each item is checked against the full category list. For example, three items
                // with one adult leaves two.
                conteudos.filter { item ->
                    !activity.isAdultContent(item, categorias)
                }
            } else {
                conteudos
            }

            // Loading runs on the caller's dispatcher, and only the handoff to
            // CategoryLabelUpdater runs on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                CategoryLabelUpdater(activity, categoria, conteudosFiltrados).invoke(this)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Erro VOD: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private suspend fun loadMovies(): List<Any> {
        val movieDao = activity.movieDao

        return when {
            // IDs dos filmes assistidos recentemente guardados nas preferências
            categoryId == "AssistidosRecentemente" -> {
                val sharedPreferences = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                // A missing preference gives "{}", so the result is an empty list.
                val jsonAssistidosFilmes = sharedPreferences.getString("recently_watched_movies_map", "{}")
                val assistidosFilmes = JSONObject(jsonAssistidosFilmes ?: "{}")
                // Only the JSON keys are used, each parsed as an Int movie ID, in JSONObject key
                // order. IDs with no row are dropped by mapNotNull. For example, keys "12" and
                // "40" with only 12 stored yield one movie.
                assistidosFilmes.keys()
                    .asSequence()
                    .map { it.toInt() }
                    .toList()
                    .mapNotNull { movieDao.getMovieById(it) }
            }

            else -> when (categoryId) {
                "Favoritos" -> movieDao.getFavorites()
                "Todos" -> movieDao.getAll()
                else -> movieDao.getByCategory(categoryId)
            }
        }
    }

    // Mesmo padrão de loadMovies()
    private suspend fun loadSeries(): List<Any> {
        val seriesDao = activity.seriesDao

        return when {
            // Reads the series map under its own key, so movie and series histories stay separate.
            categoryId == "AssistidosRecentemente" -> {
                val sharedPreferences = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                val jsonAssistidosSeries = sharedPreferences.getString("recently_watched_series_map", "{}")
                val assistidosSeries = JSONObject(jsonAssistidosSeries ?: "{}")
                assistidosSeries.keys()
                    .asSequence()
                    .map { it.toInt() }
                    .toList()
                    .mapNotNull { seriesDao.getSeriesById(it) }
            }

            else -> when (categoryId) {
                "Favoritos" -> seriesDao.getFavorites()
                "Todos" -> seriesDao.getAll()
                else -> seriesDao.getByCategory(categoryId)
            }
        }
    }
}
