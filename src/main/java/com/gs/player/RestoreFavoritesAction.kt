/*
 * Reconciles the stored favorites with a freshly fetched channel list. Favorites missing from the
 * list are deleted, channels that were not favorites are inserted, and favorites still present get
 * their flag set again. Every step works from the favorites read at the start, and the "canais"
 * update time is saved last.
 */
package com.gs.player

import android.util.Log
import com.gs.player.room.ChannelDao
import com.gs.player.room.ChannelEntity
import api.response.Channel

/**
 * Restaura canais favoritos após uma atualização da lista de canais.
 */
class RestoreFavoritesAction(
    private val dao: ChannelDao,
    private val canais: List<Channel>,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
            // Read before any delete; the insert filter and the restore loop use this snapshot,
            // not the state left by the deletions.
            val favoritosAntes = dao.getFavoriteChannels()
            Log.d("FAVORITOS", "Canais favoritos antes: ${favoritosAntes.size}, IDs: ${favoritosAntes.map { it.id }}")
            favoritosAntes.forEach { favorito ->
                val existeNaNovaLista = canais.any { it.sameChannel(favorito) }
                Log.d("FAVORITOS", "Verificando canal favorito: ID=${favorito.id}, Nome=${favorito.name}, Existe na nova lista?=$existeNaNovaLista")
                // A favorite is kept only when a new channel has the same trimmed id and name; for
                // example, entity "42"/"News" is deleted if the list has 42/"News HD".
                if (!existeNaNovaLista) {
                    Log.d("FAVORITOS", "Removendo canal favorito inválido: ID=${favorito.id}")
                    dao.deleteChannelById(favorito.id)
                    Log.d("FAVORITOS", "Canal ID=${favorito.id} ainda existe?=${dao.getChannelById(favorito.id) != null}")
                }
            }
            val favoritosRestantes = dao.getFavoriteChannels()
            Log.d("FAVORITOS", "Canais favoritos após remoção: ${favoritosRestantes.size}, IDs: ${favoritosRestantes.map { it.id }}")
            // Matches by id alone, so a former favorite's id is never inserted here, even when its
            // name changed.
            val canaisNaoFavoritos = canais.filter { canal ->
                !favoritosAntes.any { it.id == canal.id.toString().trim() }
            }
            dao.insertChannels(canaisNaoFavoritos.map {
                // A null name becomes "Desconhecido"; null categoryIds become "[]", otherwise they
                // are joined with commas.
                ChannelEntity(
                    it.id.toString(),
                    it.id,
                    it.name ?: "Desconhecido",
                    it.streamType,
                    it.streamId,
                    it.streamIcon,
                    it.epgChannelId,
                    it.added,
                    it.customSid,
                    it.tvArchive,
                    it.directSource,
                    it.tvArchiveDuration,
                    it.categoryId,
                    it.categoryIds?.joinToString(",") ?: "[]",
                    it.thumbnail
                )
            })
            Log.d("FAVORITOS", "Canais favoritos antes de restaurar: ${favoritosAntes.size}")
            var restaurados = 0
            favoritosAntes.forEach { favorito ->
                val canal = canais.find { it.sameChannel(favorito) }
                if (canal != null) {
                    dao.setFavorite(favorito.id, true)
                    restaurados++
                    Log.d("FAVORITOS", "Restaurado favorito: ID=${favorito.id}, Nome=${favorito.name}")
                }
            }
            Log.d("FAVORITOS", "Total de favoritos restaurados: $restaurados")
            MainActivity.saveLastUpdate(activity, "canais")
    }
    /**
     * Ids are compared as trimmed strings, then trimmed names must match, so two null names match
     * but a null against text does not.
     */
    private fun Channel.sameChannel(other: ChannelEntity): Boolean {
        val thisId = this.id.toString().trim()
        val otherId = other.id.trim()
        if (thisId != otherId) return false
        val thisName = this.name?.trim()
        val otherName = other.name?.trim()
        return thisName == otherName
    }
}
