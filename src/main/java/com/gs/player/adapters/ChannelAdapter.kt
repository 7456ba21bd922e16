/*
 * Renders a list of ChannelEntity rows into item_canal views. Each row shows a name, an icon
 * loaded by Glide, and a favorite marker. A tap marks that one channel as focused and calls
 * onChannelClick. A long press flips isFavorite on the entity, updates the icon at once, and hands
 * the database write to favoriteToggle on an IO coroutine. Focus and favorite flags live on the
 * entity objects themselves, so they persist across setChannels only when the same objects are
 * passed back in.
 */
package com.gs.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gs.player.FocusChangeListener
import com.gs.player.R
import com.gs.player.room.ChannelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelAdapter(
    val context: Context,
    private var canais: List<ChannelEntity>,
    private val onChannelClick: (ChannelEntity) -> Unit
) : BaseAdapter() {

    companion object {
        const val VISIBLE = 0
    }

    /**
     * Matching by id clears the flag on every other entity, so at most one channel stays
     * highlighted; the whole list is then rebound.
     */
    fun highlightChannel(canalFocado: ChannelEntity) {
        canais.forEach { it.isFocused = it.id == canalFocado.id }
        notifyDataSetChanged()
    }

    fun setChannels(novaLista: List<ChannelEntity>) {
        canais = novaLista
        notifyDataSetChanged()
    }

    override fun getCount(): Int = canais.size

    override fun getItem(position: Int): ChannelEntity = canais[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled views are reused, which is why every field, background and listener below is
        // set again for each position.
        val view: View = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_canal, parent, false)
        val canal = getItem(position)
        
        val imageView: ImageView = view.findViewById(R.id.channelImage)
        val textView: TextView = view.findViewById(R.id.channelName)
        val favIcon: ImageView = view.findViewById(R.id.favoriteIcon)

        textView.text = canal.name

        // A null streamIcon is passed to Glide as an empty model; the logo serves as both
        // placeholder and error image.
        Glide.with(context)
            .load(canal.streamIcon ?: "")
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(imageView)

        // Resource 0 removes the background, which clears a highlight left on a recycled view.
        view.setBackgroundResource(if (canal.isFocused || view.hasFocus()) R.drawable.bg_categoria_focado else 0)
        view.onFocusChangeListener = FocusChangeListener(2)

        view.setOnClickListener {
            highlightChannel(canal)
            onChannelClick(canal)
        }

        favIcon.visibility = if (canal.isFavorite) View.VISIBLE else View.GONE

        view.setOnLongClickListener {
            // The entity is changed before the database write finishes, so a rebind in the
            // meantime already shows the new state.
            val novoEstadoFavorito = !canal.isFavorite
            canal.isFavorite = novoEstadoFavorito
            CoroutineScope(Dispatchers.IO).launch {
                favoriteToggle(this@ChannelAdapter, canal, novoEstadoFavorito)
            }
            favIcon.visibility = if (novoEstadoFavorito) View.VISIBLE else View.GONE
            // Returning true consumes the long press, so no click fires after it.
            true
        }

        return view
    }
}
