/*
 * Handles the Retrofit result of a series-list request. A successful, non-empty body moves the
 * progress bar to 75 and hands the list to saveSeries on an IO coroutine. Network failures and
 * HTTP errors re-enqueue the same request with a fresh callback holding one fewer attempt. When
 * attempts run out, or the body is empty, it shows an error text, hides the progress bar and calls
 * onComplete; on success onComplete is passed on to completeProgress instead. saveSeries runs
 * restoreFavoriteSeries inside a Room transaction, then switches to the main thread to finish the
 * progress UI.
 */
package com.gs.player

import util.LogHelper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import com.gs.player.room.SeriesDao
import kotlinx.coroutines.withContext
import com.gs.player.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.Series
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * tentativasRestantes counts retries left: starting at 2 allows up to three requests in total
 * before the error path is taken.
 */
class SeriesFetchCallback(
    private val progressBar: ProgressBar?,
    private val activity: MainActivity,
    private val statusSeries: TextView?,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check3: ImageView?,
    private val cronometroFechar: TextView?,
    private val servidor: String?
) : Callback<List<Series>> {



    override fun onFailure(call: Call<List<Series>>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: " + t.localizedMessage, t)
        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente séries...")
            // Each retry builds a new callback rather than reusing this one, because
            // tentativasRestantes is immutable; servidor must be non-null here.
            activity.createApiService(servidor!!).getSeries(usuario, senha).enqueue(
                SeriesFetchCallback(
                    progressBar,
                    activity,
                    statusSeries,
                    onComplete,
                    tentativasRestantes - 1,
                    usuario,
                    senha,
                    check3,
                    cronometroFechar,
                    servidor
                )
            )
        } else {
            // Final failure: statusSeries and progressBar must be non-null, otherwise !! throws
            // before onComplete runs.
            statusSeries!!.text = "Erro ao atualizar Series!"
            progressBar!!.visibility = View.GONE
            onComplete()
        }
    }

    override fun onResponse(call: Call<List<Series>>, response: Response<List<Series>>) {
        if (response.isSuccessful) {
            val series = response.body()
            // An empty or null list is treated as an error but is not retried, unlike an
            // unsuccessful HTTP status.
            if (!series.isNullOrEmpty()) {
                Log.d("API_RESPONSE", "Total de séries: " + series.size)
                val serieInfo =
                    series.map { "num=${it.num}, name=${it.name}" }

                Log.d("API_RESPONSE", "Séries da API: $serieInfo")
                // Progress is set to 75 before saving; finishing the bar is left to
                // completeProgress after the transaction.
                progressBar!!.progress = 75
                val context = activity.applicationContext
                val database: AppDatabase = AppDatabase.getDatabase(context)
                val roomDao = database.seriesDao()
                // Database work moves off the Retrofit callback onto IO and is tied to the
                // activity's lifecycle, so it is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Salvar as séries no banco de dados
                    saveSeries(database, roomDao, series, activity, progressBar, check3, onComplete)
                }
            } else {
                Log.e("API_RESPONSE", "Erro: Lista de séries vazia ou nula!")
                statusSeries!!.text = "Erro ao atualizar Series!"
                progressBar!!.visibility = View.GONE
                onComplete()
            }
        } else {
            // Tratar erro na resposta da API
            val errorBody = response.errorBody()
            // errorBody can be read only once, and it is consumed here for logging before any
            // retry.
            LogHelper.logError("Erro ao atualizar séries: ", errorBody?.string(), "API_ERROR")

            if (tentativasRestantes > 0) {
                // Se houver tentativas restantes, tentar novamente
                Log.d("API_RETRY", "🔁 Tentando novamente séries...")
                activity.createApiService(servidor!!).getSeries(usuario, senha).enqueue(
                    SeriesFetchCallback(
                        progressBar,
                        activity,
                        statusSeries,
                        onComplete,
                        tentativasRestantes - 1,
                        usuario,
                        senha,
                        check3,
                        cronometroFechar,
                        servidor
                    )
                )
            } else {
                // Sem tentativas restantes, mostrar erro
                statusSeries!!.text = "Erro ao atualizar Series!"
                progressBar!!.visibility = View.GONE
                onComplete()
            }
        }
    }
}

// Salva as séries mantendo as favoritas (como importFilmsAction para os filmes)
suspend fun saveSeries(database: AppDatabase, dao: SeriesDao, series: List<Series>, activity: MainActivity, progressBar: ProgressBar?, check3: ImageView?, onComplete: () -> Unit) {
    // Whatever writes restoreFavoriteSeries makes commit or roll back together inside one Room
    // transaction.
    database.withTransaction { restoreFavoriteSeries(dao, series, activity) }
    // Views may only be touched on the main thread, hence the switch before completeProgress.
    withContext(Dispatchers.Main) {
        completeProgress(progressBar!!, check3!!, onComplete)
    }
}
