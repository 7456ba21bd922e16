/*
 * Binds SeriesEpisode items into item_vod_recycler cards with title, season/episode label,
 * duration, plot, star rating, image and a watched marker. The watched marker comes from a set of
 * episode ids stored in the "GSPlayer" SharedPreferences under a key suffixed by type; it is read
 * again on every bind. A click adds the episode to that set and records the series in a
 * recently-watched JSON map capped at 20 entries. It then starts PlayngVodActivity with
 * allEpisodes and the episode's index in that list. The episodes list is the one shown and can be
 * replaced through setEpisodes; allEpisodes is fixed and is the list the player receives.
 */
package com.gs.player.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.gs.player.FocusChangeListener
import com.gs.player.PlayngVodActivity
import com.gs.player.R
import app.model.SeriesEpisode
import org.json.JSONObject

class EpisodeAdapter(
    private val context: Context,
    private var episodes: List<SeriesEpisode>,
    private val seriesCover: String?,
    private val seriesRating: String?,
    private val allEpisodes: List<SeriesEpisode>,
    private val type: String = "series",
    private val currentEpisodeIndex: Int,
    private val seriesId: String,
    private val seriesTitle: String?
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    /**
     * Returns an empty set when nothing is stored yet; the set that SharedPreferences returns must
     * not be modified in place, so callers copy it before adding.
     */
    fun getOpenedEpisodes(): Set<String> {
        val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
        return prefs.getStringSet("opened_episodes_$type", setOf()) ?: setOf()
    }
    
    fun setEpisodes(episodes: List<SeriesEpisode>) {
        this.episodes = episodes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        
        holder.episodeTitle.text = episode.title
        // For example, season 1 with episode_num 3 shows "S1 E3".
        holder.episodeNumber.text = "S${episode.season} E${episode.episode_num}"
        holder.episodeDuration.text = episode.info.duration ?: "N/A"
        holder.episodeDescription.text = episode.info.plot ?: "N/A"
        
        // Mostrar indicador de assistido
        val openedEpisodes = getOpenedEpisodes()
        holder.watchedIndicator.visibility = if (openedEpisodes.contains(episode.id)) View.VISIBLE else View.GONE

        // 1. Rating
        val ratingValue: Float = parseRating(episode.info.rating?.takeIf { it.isNotEmpty() }) 
            ?: parseRating(seriesRating) 
            ?: 0f 
            
        // The bar receives half the parsed value, so a rating of "8.4" shows 4.2.
        holder.ratingBar.rating = ratingValue / 2f
        Log.d("EPISODE_ADAPTER", "Rating para ${episode.title}: $ratingValue (episódio: ${episode.info.rating}, série: $seriesRating)")

        // 2. Imagem
        val imageUrl = episode.info.movie_image?.takeIf { it.isNotEmpty() } ?: seriesCover
        
        if (imageUrl != null) {
            Log.d("EPISODE_ADAPTER", "Tentando carregar imagem para ${episode.title}: $imageUrl")
            
            val safeUrl = if (imageUrl.startsWith("https")) {
                imageUrl.replace("https://", "http://")
            } else imageUrl

            Glide.with(holder.itemView.context)
                .load(safeUrl)
                .placeholder(R.drawable.gs_player_blackvod2)
                .error(R.drawable.gs_player_blackvod2)
                .listener(EpisodeImageListener(safeUrl))
                .into(holder.episodeImage)
        } else {
            // Setting the default explicitly replaces any image left on a recycled holder.
            holder.episodeImage.setImageResource(R.drawable.gs_player_blackvod2)
            Log.d("EPISODE_ADAPTER", "Nenhuma imagem disponível para ${episode.title}, usando padrão")
        }

        // 3. Interatividade
        holder.itemView.setOnClickListener {
            // Adds to a copy and saves the copy, keeping the stored set unmodified.
            val opened = getOpenedEpisodes().toMutableSet()
            opened.add(episode.id)
            context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE).edit()
                .putStringSet("opened_episodes_$type", opened)
                .apply()

            // A non-numeric seriesId still saves the watched id, but nothing is added to the
            // recent map and no playback starts.
            val seriesIdInt = seriesId.toIntOrNull()
            if (seriesIdInt != null) {
                val title = seriesTitle ?: "Série Sem Nome"

                // Guarda a série entre as assistidas recentemente, mantendo no máximo 20 entradas
                val prefs = context.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                // The subject is the constant "series", so mapKey is always
                // "recently_watched_series_map".
                val mapKey = when ("series".lowercase()) {
                    "filmes" -> "recently_watched_movies_map"
                    "series" -> "recently_watched_series_map"
                    "séries" -> "recently_watched_series_map"
                    "movie" -> "recently_watched_movies_map"
                    else -> null
                }
                if (mapKey != null) {
                    // Removing and then re-adding the id moves this series to the end of the key
                    // order, so the oldest entries come first.
                    val json = JSONObject(prefs.getString(mapKey, "{}"))
                    json.remove(seriesIdInt.toString())
                    json.put(seriesIdInt.toString(), title)
                    val keys = json.keys().asSequence().toList()
                    // For example, with 22 keys the first 2 are removed, leaving the 20 most
                    // recent.
                    if (keys.size > 20) {
                        keys.take(keys.size - 20).forEach { json.remove(it) }
                    }
                    prefs.edit().putString(mapKey, json.toString()).apply()
                }

                val itemContext = holder.itemView.context
                val intent = Intent(itemContext, PlayngVodActivity::class.java)
                intent.putExtra("tipo", "series")
                intent.putExtra("url", episode.id)
                intent.putExtra("title", episode.title)
                // imageUrl may be null when neither the episode nor the series has an image.
                intent.putExtra("image", imageUrl)
                intent.putExtra("description", episode.info.plot)
                intent.putExtra("rating", ratingValue.toString())
                // Wrapping in ArrayList sends the list through putExtra's Serializable overload.
                intent.putExtra("episodes", ArrayList(allEpisodes))
                // The index is found by id in allEpisodes, because a position in the shown list
                // can differ; it is -1 if the id is absent.
                intent.putExtra("current_episode_index", allEpisodes.indexOfFirst { it.id == episode.id })
                intent.putExtra("series_id", seriesId)
                Log.d("EPISODE_ADAPTER", "Enviando episódio - ID: ${episode.id}, Título: ${episode.title}")
                // Shows the marker at once, because clicking does not rebind the holder.
                holder.watchedIndicator.visibility = View.VISIBLE
                itemContext.startActivity(intent)
            }
        }
        
        // Listener de foco
        holder.itemView.onFocusChangeListener = FocusChangeListener(3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vod_recycler, parent, false)
        return EpisodeViewHolder(view)
    }

    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val episodeImage: ShapeableImageView = itemView.findViewById(R.id.channelImage)
        val episodeTitle: TextView = itemView.findViewById(R.id.episode_title)
        val episodeNumber: TextView = itemView.findViewById(R.id.episode_number)
        val episodeDuration: TextView = itemView.findViewById(R.id.episode_duration)
        val episodeDescription: TextView = itemView.findViewById(R.id.episode_description)
        val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
        val watchedIndicator: View = itemView.findViewById(R.id.assistidos)
    }

    /**
     * Returns null for null or non-numeric text, so the elvis chain above moves on to the next
     * fallback.
     */
    private fun parseRating(ratingStr: String?): Float? {
        return ratingStr?.toFloatOrNull()
    }
}
