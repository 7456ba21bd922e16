package com.gs.player.adapters

import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelEntity
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener para long click que alterna o estado de favorito de um item.
 * Listener for long click that toggles favorite state of an item.
 *
 * Responsabilidades / Responsibilities:
 * - Alternar estado de favorito via long click
 *   Toggle favorite state via long click
 * - Atualizar banco de dados assincronamente
 *   Update database asynchronously
 * - Atualizar UI (ícone de favorito)
 *   Update UI (favorite icon)
 * - Suportar tanto canais quanto conteúdo VOD
 *   Support both channels and VOD content
 *
 * Parâmetros / Parameters:
 * @param item Item (canal, filme ou série) a ser favoritado
 *            Item (channel, movie or series) to be favorited
 * @param icon ImageView do ícone de favorito para atualização
 *             Favorite icon ImageView for update
 * @param adapter Adapter que contém o dataset (ChannelAdapter ou VodContentAdapter)
 *               Adapter containing the dataset (ChannelAdapter or VodContentAdapter)
 * @param tipo Tipo de conteúdo (0 = canal, outro valor = VOD) para casting correto
 *             Content type (0 = channel, any other value = VOD) for correct casting
 */
class ToggleLongClickListener(
    private val item: Any,
    private val icon: ImageView,
    private val adapter: BaseAdapter,
    private val tipo: Int
) : View.OnLongClickListener {

    /**
     * Manipula o evento de long click para alternar favoritos.
     * Handles long click event to toggle favorites.
     *
     * Fluxo / Flow:
     * 1. Determina o tipo de conteúdo (canal ou VOD)
     *    Determine content type (channel or VOD)
     * 2.Alterna o estado de favorito no item
     *    Toggle favorite state on item
     * 3. Atualiza o banco de dados assincronamente
     *    Update database asynchronously
     * 4. Atualiza a UI imediatamente
     *    Update UI immediately
     *
     * @param v View que recebeu o long click
     *          View that received the long click
     * @return true para consumir o evento
     *         true to consume the event
     */
    override fun onLongClick(v: View): Boolean {
        // tipo must match both item and adapter. 0 needs ChannelEntity with ChannelAdapter, and
        // any other value needs VodContentAdapter. A mismatch throws ClassCastException.
        when (tipo) {
            0 -> { // Para ChannelEntity (canais)
                val channelEntity = item as ChannelEntity
                val channelAdapter = adapter as ChannelAdapter
                val novoEstado = !channelEntity.isFavorite
                // The in-memory entity flips first, so the adapter's data agrees with the icon
                // before the database write finishes.
                channelEntity.isFavorite = novoEstado

                // The new scope is not tied to any lifecycle, so the write still completes if the
                // screen closes.
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabase.getDatabase(channelAdapter.context).channelDao().setFavorite(channelEntity.id, novoEstado)
                }

                // The icon is shown only when the item is now a favorite.
                icon.visibility = if (novoEstado) View.VISIBLE else View.GONE
            }
            else -> { // Para MovieEntity e SeriesEntity (VOD)
                val vodAdapter = adapter as VodContentAdapter
                // Items that are neither movie nor series get false, stay unchanged in memory, get
                // no database write, and have their icon hidden.
                val novoEstado = when (item) {
                    is MovieEntity -> !item.isFavorite
                    is SeriesEntity -> !item.isFavorite
                    else -> false
                }

                when (item) {
                    is MovieEntity -> item.isFavorite = novoEstado
                    is SeriesEntity -> item.isFavorite = novoEstado
                }

                icon.visibility = if (novoEstado) View.VISIBLE else View.GONE

                CoroutineScope(Dispatchers.IO).launch {
                    when (item) {
                        is MovieEntity -> {
                            AppDatabase.getDatabase(vodAdapter.context).movieDao().setFavorite(item.id, novoEstado)
                        }
                        is SeriesEntity -> {
                            AppDatabase.getDatabase(vodAdapter.context).seriesDao().setFavorite(item.id, novoEstado)
                        }
                    }
                }
            }
        }
        // Returning true consumes the long press, so no regular click fires after it.
        return true
    }
}
