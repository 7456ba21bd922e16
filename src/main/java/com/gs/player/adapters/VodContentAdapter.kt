/*
 * Backs a list view of movies and series. getView inflates a row or reuses one, loads the poster
 * with Glide, and shows the favorite icon from the entity's own flag. Focus is stored on the
 * entities as isFocused. A click sets that flag on the matching items across the list, redraws,
 * and then passes the item to onContentClick. updateList swaps the whole backing list and redraws.
 */
package com.gs.player.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gs.player.DrawableIds
import com.gs.player.FocusChangeListener
import com.gs.player.LayoutIds
import com.gs.player.ViewIds
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesEntity

class VodContentAdapter(
    internal val context: Context,
    private var conteudos: List<Any>,
    private val onContentClick: (Any) -> Unit
) : BaseAdapter() {

    /**
     * The list is kept as given, not copied.
     */
    fun updateList(novaLista: List<Any>) {
        conteudos = novaLista
        notifyDataSetChanged()
        Log.d("ADAPTER_UPDATE", "Lista atualizada com ${novaLista.size} itens: $novaLista")
    }

    override fun getCount(): Int = conteudos.size
    override fun getItem(position: Int): Any = conteudos[position]
    /**
     * Ids are just positions, so they change whenever updateList reorders the data.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows skip inflation, so every widget below is set again on each call to clear
        // state left from another item.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(LayoutIds.item_vod, parent, false)

        val conteudo = conteudos[position]

        val img = view.findViewById<ImageView>(ViewIds.channelImage)
        val tvName = view.findViewById<TextView>(ViewIds.channelName)
        val favImage = view.findViewById<ImageView>(ViewIds.favoriteIcon)

        // An item that is neither type keeps the name and image the recycled row already had.
        when (conteudo) {
            is MovieEntity -> {
                tvName.text = conteudo.name
               var logoUrl = conteudo.streamIcon.orEmpty();
                if(logoUrl.startsWith("https")) {
                   logoUrl =   logoUrl.replace("https://","http://")
                }


                // The same black drawable shows while loading and after a failed load.
                Glide.with(context)
                    .load(logoUrl)
                    .placeholder(DrawableIds.gs_player_blackvod)
                    .error(DrawableIds.gs_player_blackvod)
                    .into(img)
            }

            is SeriesEntity -> {
                tvName.text = conteudo.name
                var logoUrl = conteudo.cover.orEmpty();
                if(logoUrl.startsWith("https")) {
                    logoUrl =   logoUrl.replace("https://","http://")
                }
                Glide.with(context)
                    .load(logoUrl)
                    .placeholder(DrawableIds.gs_player_blackvod)
                    .error(DrawableIds.gs_player_blackvod)
                    .into(img)
            }
        }

        // Foco
        val isFocused = (conteudo as? MovieEntity)?.isFocused ?: (conteudo as? SeriesEntity)?.isFocused ?: false
        // A clicked item stays highlighted even without view focus. Passing 0 removes a highlight
        // left on a reused row.
        view.setBackgroundResource(if (isFocused || view.hasFocus()) DrawableIds.bg_categoria_focado else 0)
        view.onFocusChangeListener = FocusChangeListener(4)

        // Clique
        view.setOnClickListener {
            // Captures this row's entity, so the click acts on the item bound here.
            setFocusedContent(conteudo)
        }

        // Estado de favorito
        val isFavorite = when (conteudo) {
            is MovieEntity -> conteudo.isFavorite
            is SeriesEntity -> conteudo.isFavorite
            else -> false
        }
        // GONE rather than INVISIBLE, so the icon takes no space when the item is not a favorite.
        favImage.visibility = if (isFavorite) View.VISIBLE else View.GONE
        view.setOnLongClickListener(ToggleLongClickListener(conteudo,favImage,this,1))

        return view
    }

    companion object {
        const val VISIBLE = 0

        /**
         * Movies are matched by streamId and series by id. Example: clicking a movie with streamId
         * 7 sets isFocused true on every movie with streamId 7 and false on the others.
         */
        fun VodContentAdapter.setFocusedContent(conteudoFocado: Any) {
            for (c in conteudos) {
                when (c) {
                    is MovieEntity -> c.isFocused = c.streamId == (conteudoFocado as? MovieEntity)?.streamId
                    is SeriesEntity -> c.isFocused = c.id == (conteudoFocado as? SeriesEntity)?.id
                }
            }
            notifyDataSetChanged() // notifica o adapter que houve mudança
            // Runs after the redraw, so the highlight is already updated when the callback handles
            // the click.
            onContentClick(conteudoFocado)
        }
    }
}
