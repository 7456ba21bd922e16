package com.gs.player

import com.gs.player.room.ChannelCategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChannelsJob(private val activity: PlayerActivity) {
    suspend operator fun invoke() {
        try {
            // Buscar categorias no banco de dados
            val rawCategories = activity.getCategoryDao().deleteAllChannelCategories()

            // Buscar contagens de canais por categoria
            val channelCounts = rawCategories.associateWith { category ->
                activity.getChannelDao().countChannelsByCategory(category.categoryId)
            }

            // Criar lista final de categorias
            val categories = mutableListOf<Pair<ChannelCategoryEntity, Int>>()

            // Adiciona a categoria com todos os canais
            val favoriteIds = activity.getChannelDao().getFavoriteIds()
            categories.add(Pair(ChannelCategoryEntity(categoryName = "Todos", rawName = "TODOS CANAIS"), favoriteIds.size))

            // Verificar se há canais favoritos
            val count = activity.getChannelDao().getAllChannels()
            if (count > 0) {
                categories.add(Pair(ChannelCategoryEntity(categoryName = "Favoritos", rawName = "FAVORITOS"), count))
            }

            // Adiciona as outras categorias diretamente
            val otherCategories = rawCategories.map { category ->
                val channelCount = channelCounts[category] ?: 0
                Pair(category, channelCount)
            }
            categories.addAll(otherCategories)

            // Entrega o resultado na thread principal
            withContext(Dispatchers.Main) {
                CategoryAdapterUpdater(categories,activity)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                CategoryErrorLogger(e)
            }
        }
    }
}
