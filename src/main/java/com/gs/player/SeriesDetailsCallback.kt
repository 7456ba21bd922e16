/*
 * Fills the series details screen from a SeriesInfo response and resumes at the episode saved for
 * this series. Season keys are turned into sorted integers, and all episodes are flattened into
 * one list in season order. The saved index points into that flat list and picks the starting
 * season and episode. The adapter, the season button and the play button all get the sorted season
 * data, and the play button also gets the saved position. On any failure, a toast is shown and a
 * VodsDetailsFinishTask is posted to run on the main thread after 3000 ms.
 */
package com.gs.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gs.player.adapters.EpisodeAdapter
import app.model.SeriesEpisode
import app.model.SeriesInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class SeriesDetailsCallback(
    private val activity: VodsDetailsActivity,
    private val seriesId: String
) : Callback<SeriesInfo> {

    override fun onFailure(call: Call<SeriesInfo>, t: Throwable) {
        Log.e("SERIES_DETAILS", "Erro ao carregar série: ${t.localizedMessage}")
        activity.showCustomToast(activity, "Falha ao Carregar Serie.")

        // This path passes 3 to the finish task, while the other failure paths pass 2.
        Handler(Looper.getMainLooper()).postDelayed(VodsDetailsFinishTask(activity, 3), 3000)
    }

    override fun onResponse(call: Call<SeriesInfo>, response: Response<SeriesInfo>) {
        if (response.isSuccessful) {
            val seriesInfo = response.body()
            if (seriesInfo != null) {
                // Validações para Strings com verificação de nulidade
                activity.genero.text = seriesInfo.info.genre?.takeIf { it.isNotBlank() } ?: "N/A"
                activity.direcao.text = seriesInfo.info.director?.takeIf { it.isNotBlank() } ?: "N/A"
                activity.lancamento.text = seriesInfo.info.releaseDate?.takeIf { it.isNotBlank() } ?: "N/A"

                // Converter chaves para Int e ordenar
                val sortedSeasons = TreeMap(seriesInfo.episodes.mapKeys { entry ->
                    entry.key.toIntOrNull() ?: -1 // Converte String para Int
                }.filterKeys { it != -1 }) // Remove entradas inválidas

                // Obter lista de temporadas disponíveis
                val temporadas = sortedSeasons.keys.toList() // Agora são Inteiros

                // If no season has a numeric key, the screen closes, even though episodes may
                // exist.
                if (temporadas.isEmpty()) {
                    Log.e("SERIES_DETAILS", "Nenhuma temporada encontrada!")
                    activity.showCustomToast(activity, "Falha ao Carregar Serie.")
                    Handler(Looper.getMainLooper()).postDelayed(VodsDetailsFinishTask(activity, 2), 3000)
                    return
                }

                val sharedPreferences = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                // A value of -1 means no episode has been saved for this series.
                val lastEpisodeIndex = sharedPreferences.getInt("last_episode_index_series_$seriesId", -1)
                Log.d("LOAD_EPISODE", "Recuperando: seriesId=$seriesId | lastIndex=$lastEpisodeIndex")

                // Coletar todos os episódios da série na ordem original
                val allEpisodes = sortedSeasons.values.flatMap { it } as ArrayList<SeriesEpisode>
                var currentSeason = temporadas[0]
                var currentEpisodes = sortedSeasons[currentSeason] ?: emptyList()

                var currentEpisodeIndex = 0

                // Example: season 1 has 3 episodes and season 2 has 4. A saved index of 4 gives
                // allEpisodes[4], the second episode of season 2, so currentSeason is 2 and
                // currentEpisodeIndex is 1.
                if (lastEpisodeIndex in allEpisodes.indices) {
                    val lastEpisode = allEpisodes[lastEpisodeIndex]
                    // contains uses the episode's equals, while the position within the season
                    // below is matched by id.
                    val seasonWithEpisode = sortedSeasons.entries.find { it.value.contains(lastEpisode) }
                    currentSeason = seasonWithEpisode?.key ?: temporadas[0]
                    currentEpisodes = sortedSeasons[currentSeason] ?: emptyList()
                    currentEpisodeIndex = currentEpisodes.indexOfFirst { it.id == lastEpisode.id }
                        .takeIf { it >= 0 } ?: 0 // Evitar -1
                }
                activity.adapter = EpisodeAdapter(
                    activity,
                    currentEpisodes,
                    seriesInfo.info.cover,
                    seriesInfo.info.rating,
                    allEpisodes, // Lista global
                    "series",
                    currentEpisodeIndex, // Evitar -1
                    seriesId,
                    seriesInfo.info.name
                )

                // A span count of 1 makes a single-column list.
                activity.recyclerEp.layoutManager = GridLayoutManager(activity, 1)
                activity.recyclerEp.adapter = activity.adapter
                // Atualizar contador
                activity.totalEpisodios.text = "EPISÓDIOS: ( ${currentEpisodes.size} )"
                activity.txtbtnTemporada.text = "$currentSeason - Temporada"

                // The season button gets the sorted season numbers and their episode lists, so it
                // can switch the list shown.
                activity.btnTemporada.setOnClickListener(ClickHandler(activity, temporadas, sortedSeasons, 3))

                // Esconder loading
                activity.linearLoading.visibility = View.GONE

                // A negative saved index becomes 0, so a series with no saved progress starts at
                // the first episode overall.
                val lastIndex = lastEpisodeIndex.takeIf { it >= 0 } ?: 0

                // A saved index past the end of the list, such as 10 when there are 7 episodes,
                // makes this false.
                val hasEpisodes = lastIndex in allEpisodes.indices

                Log.d("EPISODES_CHECK", "Total de episódios: ${allEpisodes.size}")

                // Texto do botão de reprodução
                if (lastEpisodeIndex >= 0 && hasEpisodes) {
                    val lastEpisode = allEpisodes[lastIndex]
                    // Encontrar posição na temporada
                    val episodeIndexInSeason = currentEpisodes.indexOfFirst { it.id == lastEpisode.id }
                    activity.txtPlay.text = "Continuar EP ${episodeIndexInSeason + 1}"
                } else {
                    activity.txtPlay.text = "Reproduzir"
                }

                // Configurar botão de reprodução
                activity.btnReproduzir.setOnClickListener(SeriesPlayClickListener(hasEpisodes, activity, seriesId, seriesInfo, allEpisodes, lastIndex, lastEpisodeIndex))

                Log.d("SERIES_DETAILS", "Série carregada: ${seriesInfo.info.name}")
            } else {
                Log.e("SERIES_DETAILS", "Dados da série nulos")
                activity.showCustomToast(activity, "Falha ao Carregar Serie.")
                Handler(Looper.getMainLooper()).postDelayed(VodsDetailsFinishTask(activity, 2), 3000)
            }
        } else {
            Log.e("SERIES_DETAILS", "Erro na API: ${response.code()} - ${response.message()}")
            activity.showCustomToast(activity, "Falha ao Carregar Serie.")

            Handler(Looper.getMainLooper()).postDelayed(VodsDetailsFinishTask(activity, 2), 3000)
        }
    }
}
