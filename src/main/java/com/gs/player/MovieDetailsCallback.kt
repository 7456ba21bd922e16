/*
 * Retrofit callback for a single movie-details request. An HTTP error or a null body shows a toast
 * and runs VodsDetailsFinishTask with 0 after 3000 ms. A transport failure does the same with 1.
 * On success it fills the genre, director, release date, duration and plot views, using "N/A" for
 * blank values. It then wires the synopsis and play buttons, and picks the play label from
 * progress saved under "progress_<movieId>". Views are changed directly, so it relies on Retrofit
 * delivering callbacks on the main thread.
 */
package com.gs.player

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import util.LogHelper
import vod.MovieResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieDetailsCallback(
    private val activity: VodsDetailsActivity,
    private val preferences: SharedPreferences,
    private val movieId: Int
) : Callback<MovieResponse> {

    override fun onResponse(call: Call<MovieResponse>, response: Response<MovieResponse>) {
        if (!response.isSuccessful) {
            Log.e("VODS_DETAILS", "Erro na API: ${response.code()} - ${response.message()}")
            activity.showCustomToast(activity, "Falha ao Carregar Filme.")
            
            // The 3000 ms delay keeps the toast visible before the task runs. The loading layout
            // is not hidden on this path.
            Handler(Looper.getMainLooper()).postDelayed(
                VodsDetailsFinishTask(activity, 0),
                3000
            )
            return
        }

        val movie = response.body()
        if (movie == null) {
            Log.e("VODS_DETAILS", "Dados do filme nulos")
            activity.showCustomToast(activity, "Falha ao Carregar Filme.")
            Handler(Looper.getMainLooper()).postDelayed(VodsDetailsFinishTask(activity, 0), 3000)
            return
        }

        // ✅ Atualização de metadados do filme
        activity.genero.text = if (!movie.info.genre.isNullOrBlank()) movie.info.genre else "N/A"
        activity.direcao.text = if (!movie.info.director.isNullOrBlank()) movie.info.director else "N/A"
        
        val releaseDateText = movie.info.releaseDate
        // Converts ISO order to day-first, e.g. "2021-05-14" becomes "14-05-2021". Text that
        // cannot be parsed throws and shows "Data inválida".
        val releaseDate = if (!releaseDateText.isNullOrBlank()) {
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(releaseDateText)
                date?.let { outputFormat.format(it) } ?: "Data inválida"
            } catch (e: Exception) {
                "Data inválida"
            }
        } else "N/A"
        activity.lancamento.text = releaseDate

        val duration = movie.info.duration
        // Keeps only the first two colon-separated fields, e.g. "01:45:30" becomes "01:45". A
        // value with no colon, such as "95", gives "Formato inválido".
        val txt_duration = if (!duration.isNullOrBlank()) {
            try {
                val parts = duration.split(":")
                if (parts.size >= 2) "${parts[0]}:${parts[1]}" else "Formato inválido"
            } catch (e: Exception) {
                "Formato inválido"
            }
        } else "N/A"
        activity.txtDuracao.text = txt_duration

        // The same text, including the "N/A" fallback, is given to the synopsis listener.
        val enredoVod = if (!movie.info.plot.isNullOrBlank()) movie.info.plot else "N/A"
        activity.enredoFilmes.text = enredoVod

        // ✅ Listener para sinopse
        activity.vermais.setOnClickListener(SynopsisClickListener(activity, enredoVod, 1))

        // ✅ Verificação de conteúdo adulto
        val isAdult = when {
            // Matching ignores case, and a null age falls through to false, e.g. "+18 anos" marks
            // the movie as adult.
            movie.info.age?.contains("+18", ignoreCase = true) == true -> true
            movie.info.age?.contains("adulto", ignoreCase = true) == true -> true
            movie.info.age?.contains("xxx", ignoreCase = true) == true -> true
            else -> false
        }

        // ✅ Configuração do botão reproduzir
        val continueWatching = preferences.getLong("progress_$movieId", 0)
        // A missing key reads as 0, so any positive saved progress switches the label to
        // "CONTINUAR".
        activity.txtPlay.text = if (continueWatching > 0) "CONTINUAR" else "REPRODUZIR"
        
        activity.btnReproduzir.setOnClickListener(MovieClickListener(isAdult, activity, movieId, movie))
        
        // The loading layout is hidden only here, after every view and listener is set.
        activity.linearLoading.visibility = View.GONE
        
        LogHelper.logInfo("Filme carregado: ", movie.info.age, "VODS_DETAILS")
    }

    override fun onFailure(call: Call<MovieResponse>, t: Throwable) {
        LogHelper.logError("Erro ao carregar filme: ", t.localizedMessage, "VODS_DETAILS")
        activity.showCustomToast(activity, "Falha ao Carregar Filme.")
        
        Handler(Looper.getMainLooper()).postDelayed(
            VodsDetailsFinishTask(activity, 1),
            3000
        )
    }
}
