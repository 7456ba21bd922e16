package com.gs.player

import com.gs.player.room.ChannelCategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChannelCategoriesJob(private val activity: PlayerActivity) {
    suspend operator fun invoke() {
        try {
            // Buscar categorias no banco de dados
            val rawCategories = activity.categoryDao.getAllChannelCategories()

            // Buscar contagens de canais por categoria
            val channelCounts = rawCategories.associateWith { category ->
                activity.channelDao.countChannelsByCategory(category.categoryId)
            }

            // Criar lista final de categorias
            val categories = mutableListOf<Pair<ChannelCategoryEntity, Int>>()

            // Adiciona a categoria com todos os canais
            val allChannels = activity.channelDao.getAllChannelsOrdered()
            categories.add(Pair(ChannelCategoryEntity(categoryId = "Todos", categoryName = "TODOS CANAIS"), allChannels.size))

            // Verificar se há canais favoritos
            val count = activity.channelDao.countFavoriteChannels()
            if (count > 0) {
                categories.add(Pair(ChannelCategoryEntity(categoryId = "Favoritos", categoryName = "FAVORITOS"), count))
            }

            // Adiciona as outras categorias diretamente
            val otherCategories = rawCategories.map { category ->
                val channelCount = channelCounts[category] ?: 0
                Pair(category, channelCount)
            }
            categories.addAll(otherCategories)

            // Entrega o resultado na thread principal
            withContext(Dispatchers.Main) {
                categoryAdapterUpdater(categories,activity)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                categoryErrorLogger(e)
            }
        }
    }
}
