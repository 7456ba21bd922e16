package com.gs.player

import com.gs.player.room.ChannelCategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCategoriesCoroutine(activity: PlayerActivity) {
    try {
        val categoryDao = activity.categoryDao

        // Contagem de canais por categoria
        val categories = categoryDao.getAllChannelCategories() // Retorna todas as categorias
        // Runs one count query per stored category, keyed by the category entity so the counts can
        // be looked up while building the pairs.
        val categoryCounts = categories.associateWith { category ->
            activity.channelDao.countChannelsByCategory(category.categoryId)
        }

        val allCategories = mutableListOf<Pair<ChannelCategoryEntity, Int>>()

        // Categoria "TODOS" com o total de canais
        val totalChannels = activity.channelDao.getAllChannelsOrdered().size
        allCategories.add(Pair(
            ChannelCategoryEntity(
                categoryId = "Todos",
                categoryName = "TODOS CANAIS"
            ),
            totalChannels
        ))

        // Categoria "FAVORITOS" apenas quando houver favoritos
        val favoriteCount = activity.channelDao.countFavoriteChannels()
        // With no favourites this entry is skipped, so the first stored category moves from index
        // 2 to index 1.
        if (favoriteCount > 0) {
            allCategories.add(Pair(
                ChannelCategoryEntity(
                    categoryId = "Favoritos",
                    categoryName = "FAVORITOS"
                ),
                favoriteCount
            ))
        }

        allCategories.addAll(categories.map { category ->
            Pair(
                category,
                categoryCounts[category] ?: 0
            )
        })

        // Atualização na thread principal
        withContext(Dispatchers.Main) {
            categoryAdapterUpdater(allCategories, activity)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            categoryErrorLogger(e)
        }
    }
}
