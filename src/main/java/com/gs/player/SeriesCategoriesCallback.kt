/*
 * Loads the series category list from the server, with a bounded retry, and hands a good result on
 * to the local database update. A network failure or an HTTP error calls MainActivity.fetchSeries
 * again with one fewer attempt. Once no attempts are left, or the body is null or empty, the
 * status text shows the error, the progress bar is hidden and onComplete runs. A non-empty list is
 * passed, together with the category DAO and all UI references, to seriesUpdateCoroutine in the
 * activity's lifecycle scope.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model.SeriesCategory
import com.gs.player.room.AppDatabase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * tentativasRestantes is how many more requests this callback may start; each retry passes on one
 * less, so a callback holding 0 stops retrying.
 */
class SeriesCategoriesCallback(
    private val activity: MainActivity,
    private val statusSeries: TextView,
    private val progressBar: ProgressBar,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check3: ImageView,
    private val cronometroFechar: TextView,
    private val servidor: String
) : Callback<List<SeriesCategory>> {

    /**
     * Called when no HTTP response arrived at all, for example on a timeout or a lost connection.
     */
    override fun onFailure(call: Call<List<SeriesCategory>>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)

        // 🔁 Lógica de tentativa
        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente categorias de séries...")
            // The arguments follow fetchSeries's own parameter order, which is not this
            // constructor's order (servidor comes before usuario, and senha is last).
            MainActivity.fetchSeries(
                progressBar, activity, statusSeries, onComplete, tentativasRestantes - 1,
                servidor, usuario, check3, cronometroFechar, senha
            )
        } else {
        // Out of attempts: onComplete still runs, so the caller's flow goes on after a failed
        // update.
        statusSeries.setText("Erro ao atualizar Series!")

            progressBar.visibility = View.GONE
            onComplete.invoke() // ✅ Consolida!
        }
    }

    override fun onResponse(call: Call<List<SeriesCategory>>, response: Response<List<SeriesCategory>>) {
        if (response.isSuccessful) {
            val categorias = response.body()
            // A 2xx with a null or empty body ends here as an error and is not retried.
            if (categorias.isNullOrEmpty()) {
                Log.e("API_RESPONSE", "Erro: Lista de categorias de séries vazia ou nula!")
                statusSeries.text = "Erro ao atualizar Series!"
                progressBar.visibility = View.GONE
                onComplete.invoke() // ✅ chama o fluxo mesmo com erro
                return
            }

            Log.d("API_RESPONSE", "Total de categorias de séries: ${categorias.size}")
            // The DAO comes from the application context, so it does not hold a reference to this
            // activity.
            val dao = AppDatabase.getDatabase(
                activity.applicationContext
            ).categoryDao()

            // The update runs in the activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch {
                seriesUpdateCoroutine(
                    dao,
                    categorias,
                    progressBar,
                    statusSeries,
                    activity,
                    usuario,
                    senha,
                    check3,
                    cronometroFechar,
                    servidor,
                    onComplete
                )
            }
        } else {
            Log.e("API_ERROR", "Erro categorias séries: ${response.errorBody()?.string()}")

            // A non-2xx status uses the same retry and give-up rules as onFailure.
            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "🔁 Tentando novamente categorias de séries...")
                MainActivity.fetchSeries(
                    progressBar, activity, statusSeries, onComplete, tentativasRestantes - 1,
                    servidor, usuario, check3, cronometroFechar, senha
                )
            } else {
                statusSeries.text = "Erro ao atualizar Series!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        }
    }
}
