package com.gs.player

import android.content.Context
import com.gs.player.room.MovieCategoryEntity
import com.gs.player.room.SeriesCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Lambda para carregar categorias VOD (Video On Demand).
 *
 * Esta lambda carrega e processa categorias de filmes ou séries:
 * - Busca categorias do banco de dados baseado no tipo de conteúdo
 * - Conta o número de itens em cada categoria
 * - Monta lista de categorias com contadores
 * - Atualiza UI com os dados
 *
 * Processamento:
 * 1. Busca categorias do banco baseado no tipo (FILMES ou SERIES)
 * 2. Conta itens em cada categoria
 * 3. Adiciona "Todos", "Assistidos Recentemente" e "Favoritos" (os dois últimos só se houver itens)
 * 4. Adiciona as categorias do banco com seus contadores
 * 5. Atualiza UI com os dados (Main context)
 * 6. Se erro: trata a falha no Main context
 *
 * Tipos de Conteúdo:
 * - FILMES: retorna categorias de filmes
 * - SERIES: retorna categorias de séries
 * - Cada tipo usa DAO específico (filmes ou séries)
 *
 * @param activity Activity que fornece o tipo de conteúdo, os DAOs e as preferências
 */
internal class LoadVodCategoriesLambda(
    private val activity: PlayerVodActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Executa carregamento e processamento de categorias VOD.
     *
     * @param $this$launch Escopo de coroutine (kotlinx.coroutines.CoroutineScope)
     */
    override suspend fun invoke(`$this$launch`: CoroutineScope) {
        try {
            // Data: Busca categorias baseado no tipo de conteúdo
            val categorias: List<Any> = when (activity.tipoConteudo) {
                "FILMES" -> activity.categoryDao.getAllMovieCategories()
                "SERIES" -> activity.categoryDao.getAllSeriesCategories()
                else -> emptyList<Any>()
            }

            // Data: Conta itens em cada categoria para mostrar totais
            val itensPorCategoria =
                categorias.associateWith { categoria ->
                    when (categoria) {
                        is MovieCategoryEntity ->
                            if (activity.tipoConteudo == "FILMES") {
                                activity.movieDao.countByCategory(categoria.categoryId)
                            } else {
                                0
                            }
                        is SeriesCategory ->
                            if (activity.tipoConteudo == "SERIES") {
                                activity.seriesDao.countByCategory(categoria.categoryId)
                            } else {
                                0
                            }
                        else -> 0
                    }
                }

            // Action: Monta lista de categorias com contadores
            val categories = ArrayList<Pair<Any, Int>>()

            val itensAtual = if (activity.tipoConteudo == "FILMES") activity.movieDao.getAll().size else 0
            val seriesAtual = if (activity.tipoConteudo == "SERIES") activity.seriesDao.getAll().size else 0
            val totalAtual = if (activity.tipoConteudo == "FILMES") itensAtual else seriesAtual

            // Data: Adiciona categoria "Todos"
            val todosCategory = when (activity.tipoConteudo) {
                "FILMES" -> MovieCategoryEntity(categoryId = "Todos", categoryName = "TODOS FILMES")
                "SERIES" -> SeriesCategory(categoryId = "Todos", categoryName = "TODAS SÉRIES")
                else -> MovieCategoryEntity(categoryId = "Todos", categoryName = "TODOS")
            }
            categories.add(Pair(todosCategory, totalAtual))
            
            // Data: Adiciona categoria "Recentemente Assistido" se houver itens
            val sharedPref = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
            val recentlyWatchedCount = if (activity.tipoConteudo == "FILMES") {
                val recentMovies = sharedPref.getString("recently_watched_movies_map", "{}")
                JSONObject(recentMovies ?: "{}").length()
            } else if (activity.tipoConteudo == "SERIES") {
                val recentSeries = sharedPref.getString("recently_watched_series_map", "{}")
                JSONObject(recentSeries ?: "{}").length()
            } else {
                0
            }
            
            if (recentlyWatchedCount > 0) {
                val recentlyWatchedCategory = when (activity.tipoConteudo) {
                    "FILMES" -> MovieCategoryEntity(categoryId = "AssistidosRecentemente", categoryName = "ASSISTIDOS RECENTEMENTE")
                    "SERIES" -> SeriesCategory(categoryId = "AssistidosRecentemente", categoryName = "ASSISTIDOS RECENTEMENTE")
                    else -> MovieCategoryEntity(categoryId = "AssistidosRecentemente", categoryName = "ASSISTIDOS RECENTEMENTE")
                }
                categories.add(Pair(recentlyWatchedCategory, recentlyWatchedCount))
            }
            
            // Data: Adiciona categoria "Favoritos" se houver itens
            val favoritesCount = if (activity.tipoConteudo == "FILMES") {
                activity.movieDao.countFavorites()
            } else if (activity.tipoConteudo == "SERIES") {
                activity.seriesDao.countFavorites()
            } else {
                0
            }
            
            if (favoritesCount > 0) {
                val favoritesCategory = when (activity.tipoConteudo) {
                    "FILMES" -> MovieCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS")
                    "SERIES" -> SeriesCategory(categoryId = "Favoritos", categoryName = "FAVORITOS")
                    else -> MovieCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS")
                }
                categories.add(Pair(favoritesCategory, favoritesCount))
            }
            
            categories.addAll(
                categorias.map { category ->
                    // Data: Busca contador calculado para esta categoria
                    val listSize = itensPorCategoria[category] ?: 0
                    
                    // Action: Cria par categoria/contador
                    Pair(category, listSize)
                },
            )

            // Action: Atualiza UI com categorias processadas (Main context)
            withContext(Dispatchers.Main) {
                activity.loadVodCategories(categories)
            }
        } catch (e: Exception) {
            // Error: Se erro ao carregar categorias, trata a falha no Main context
            withContext(Dispatchers.Main) {
                VodDbErrorLogger(activity, e)
                    .invoke(this)
            }
        }
    }
}
