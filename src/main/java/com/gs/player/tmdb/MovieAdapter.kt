/*
 * Shows TMDB titles as ranked poster cards in a RecyclerView and, on a click, checks whether the
 * local Room database holds a title of the same name. The `type` value picks the table: "movie"
 * searches movies and any other value searches series. The lookup runs on the IO dispatcher. The
 * result then goes back to the main thread, which either opens VodsDetailsActivity with the
 * content id or shows a toast. updateData swaps the list contents in place and redraws every row.
 */
package com.gs.player.tmdb

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gs.player.FocusChangeListener
import com.gs.player.R
import com.gs.player.VodsDetailsActivity
import com.gs.player.room.AppDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieAdapter(
    private val movies: MutableList<TmdbMovie>,
    val context: Context,
    val type:String
) : RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {

    class MovieViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imagePoster: ImageView = view.findViewById(R.id.imageViewPoster)
        val textTitle: TextView = view.findViewById(R.id.textViewTitle)
        val textNumero: TextView = view.findViewById(R.id.textViewNumero)
        val itemView: View = view
    }

    /**
     * Clears and refills the same list object passed to the constructor, so whoever owns that list
     * sees the new contents too.
     */
    fun updateData(newMovies: List<TmdbMovie>) {
        this.movies.clear()
        this.movies.addAll(newMovies)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie, parent, false)
        return MovieViewHolder(view)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = movies[position]
        // The poster path is appended directly to the image base URL, so the path must carry its
        // own leading separator.
        val posterUrl = "https://images.example/tmdb" + movie.poster_path

        Glide.with(holder.itemView.context)
            .load(posterUrl)
            .into(holder.imagePoster)

        holder.textTitle.text = movie.getDisplayTitle()
        // The rank comes from the adapter position, so position 0 shows "1º" and position 9 shows
        // "10º".
        holder.textNumero.text = "${position + 1}º"

        // Both listeners are set again on every bind because holders are recycled, and the click
        // must capture this row's movie rather than an earlier one.
        holder.itemView.onFocusChangeListener = FocusChangeListener(5)
        holder.itemView.setOnClickListener { checkAvailability(this, movie) }
    }

    override fun getItemCount(): Int = movies.size

    companion object {
        @JvmStatic
        fun checkAvailability(adapter: MovieAdapter, movie: TmdbMovie) {
            val displayTitle = movie.getDisplayTitle()
            Log.d("CheckAvailability", "Pesquisando conteúdo: $displayTitle (tipo: ${adapter.type})")

            CoroutineScope(Dispatchers.IO).launch {
                // The database is opened with the application context, while the toasts and
                // startActivity below still use the adapter's context.
                val context = adapter.context.applicationContext
                val db = AppDatabase.getDatabase(context)

                // Each branch yields whether a match exists and its id. For movies the id is
                // streamId. For series, seriesId is parsed to Int, and a non-numeric value becomes
                // null, which later shows the "not available" toast.
                val (exists, contentId) = if (adapter.type == "movie") {
                    val movieDao = db.movieDao()
                    val allMovies = movieDao.getAll()
                    // An empty table stops the coroutine after a toast, so no title lookup runs.
                    if (allMovies.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(adapter.context, "Necessário Baixar Filmes primeiro", Toast.LENGTH_SHORT).show()
                        }
                        return@launch
                    }
                    val movies = movieDao.getByTitle(displayTitle)
                    Pair(movies != null, movies?.streamId)
                } else {
                    val seriesDao = db.seriesDao()
                    val allSeries = seriesDao.getAll()
                    if (allSeries.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(adapter.context, "Necessário Baixar Séries primeiro", Toast.LENGTH_SHORT).show()
                        }
                        return@launch
                    }
                    val series = seriesDao.getByTitle(displayTitle)
                    Pair(series != null, series?.seriesId?.toIntOrNull())
                }

                // Toasts and starting an activity must happen on the main thread.
                withContext(Dispatchers.Main) {
                    Log.d("CheckAvailability", "Resultado: disponível=$exists, streamId=$contentId")
                    if (exists && contentId != null) {
                        // Any type other than "movie" maps to "SERIES".
                        val contentType = if (adapter.type == "movie") "FILMES" else "SERIES"
                        val intent = Intent(adapter.context,VodsDetailsActivity::class.java).apply {
                            putExtra("contentType", contentType)
                            putExtra("contentId", contentId.toString())
                        }
                        adapter.context.startActivity(intent)
                    } else {
                        Toast.makeText(adapter.context, "Não disponível No Sistema!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
