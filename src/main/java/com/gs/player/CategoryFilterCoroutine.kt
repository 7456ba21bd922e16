/*
 * Queries channels for a category in the caller's coroutine context, then switches to
 * Dispatchers.Main to show them through categoryChannelsUiCoroutine; any exception is instead
 * logged there via channelLoadErrorCoroutine.
 */
package com.gs.player

import com.gs.player.room.ChannelCategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun categoryFilterCoroutine(categoria: ChannelCategoryEntity, activity: PlayerActivity) {
    try {
        // Filtragem de canais no banco de dados
        val canaisFiltrados = when (categoria.categoryId) {
            "Todos" -> activity.channelDao.getAllChannelsOrdered()
            "Favoritos" -> activity.channelDao.getFavoriteChannels()
            else -> activity.channelDao.getChannelsByCategory(categoria.categoryId)
        }

        // Filtra canais adultos se necessário
        val categoriasProibidas = activity.categoryDao.getAllChannelCategories()
        val canaisPermitidos = if (categoria.categoryId == "Todos") {
            canaisFiltrados.filterNot { canal ->
                activity.isAdultChannel(canal, categoriasProibidas)
            }
        } else {
            canaisFiltrados
        }

        // De volta à Thread Principal para atualizar a UI
        withContext(Dispatchers.Main) {
            categoryChannelsUiCoroutine(activity, categoria, canaisPermitidos)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            channelLoadErrorCoroutine(e,)
        }
    }
}
