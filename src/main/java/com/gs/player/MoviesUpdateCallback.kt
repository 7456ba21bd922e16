/*
 * Receives the result of the movie list request and either starts the local import or retries the
 * request. A non-empty body sets the progress bar to 75 and passes the list, with `onComplete`, to
 * `importFilmsAction` on the IO dispatcher. A transport failure or a non-2xx response sends a new
 * `getVodStreams` request with a fresh callback whose retry count is one lower. When no retries
 * remain, it shows the error text, hides the progress bar and calls `onComplete`.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Movie
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * `tentativasRestantes` counts extra attempts, not total ones: starting at 2 allows up to three
 * requests (the first one plus two retries) before giving up.
 */
class MoviesUpdateCallback(
    private val progressBar: ProgressBar,
    private val activity: MainActivity,
    private val statusFilmes: TextView,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check2: ImageView,
    private val cronometroFechar: TextView,
    private val servidor: String
) : Callback<List<Movie>> {

    override fun onFailure(call: Call<List<Movie>>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)

        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente filmes...")

            // Each retry builds a new API service for the same `servidor` and copies every other
            // argument unchanged, so only the counter differs between attempts.
            val apiService = activity.createApiService(servidor) // 🔹 Passamos o `servidor`

            apiService.getVodStreams(usuario, senha).enqueue(
                MoviesUpdateCallback(
                    progressBar,
                    activity,
                    statusFilmes,
                    onComplete,
                    tentativasRestantes - 1,  // 🔹 Diminui tentativas
                    usuario,
                    senha,
                    check2,
                    cronometroFechar,
                    servidor
                )
            )
        } else {
            statusFilmes.text = "Erro ao atualizar Filmes!"
            progressBar.visibility = View.GONE
            onComplete.invoke()
        }
    }

    override fun onResponse(call: Call<List<Movie>>, response: Response<List<Movie>>) {
        if (response.isSuccessful) {
            val listaFilmes = response.body()

            // A successful response with a null or empty list ends the flow at once with the error
            // text; it does not use up or trigger a retry.
            if (!listaFilmes.isNullOrEmpty()) {
                if (BuildConfig.LOGS) {
                    Log.d("API_RESPONSE", "Total de filmes: ${listaFilmes.size}")
                    Log.d("API_RESPONSE", "Filmes da API: ${listaFilmes.map { "num=${it.num}, name=${it.name}" }}")
                }

                progressBar.progress = 75

                val db = AppDatabase.getDatabase(activity.applicationContext)
                val movieDao = db.movieDao()

                // Runs the database import inside the activity's `lifecycleScope`, so the work is
                // cancelled if that lifecycle is destroyed before it finishes.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    importFilmsAction(db,movieDao,listaFilmes,activity,progressBar,check2,onComplete)
                }

            } else {
                if (BuildConfig.LOGS) Log.e("API_RESPONSE", "Erro: Lista de filmes vazia ou nula!")
                statusFilmes.text = "Erro ao atualizar Filmes!"
                progressBar.visibility = View.GONE
                onComplete.invoke()// 🔹 Chamamos o callback para indicar falha
            }

        } else {
            // `errorBody().string()` is read only when logging is enabled.
            if (BuildConfig.LOGS) Log.e("API_ERROR", "Erro ao atualizar filmes: ${response.errorBody()?.string()}")

            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "🔁 Tentando novamente filmes...")

                val apiService = activity.createApiService(servidor)

                apiService.getVodStreams(usuario, senha).enqueue(
                    MoviesUpdateCallback(progressBar,activity,statusFilmes,onComplete,tentativasRestantes - 1,usuario,senha,check2,cronometroFechar, servidor)
                )
            } else {
                statusFilmes.text = "Erro ao atualizar Filmes!"
                progressBar.visibility = View.GONE
                onComplete.invoke() // 🔹 Chamamos o callback para indicar falha
            }
        }
    }
}
