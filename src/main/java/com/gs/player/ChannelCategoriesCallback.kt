/*
 * Handles the reply to a live-category request for one server login. A failure or a non-success
 * status retries through MainActivity.fetchCategories with one fewer attempt, and once attempts
 * run out it shows an error and runs onComplete. A non-empty list replaces the stored channel
 * categories, moves progress to 50 and chains a live-stream request whose callback receives
 * onComplete.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.AppDatabase
import com.gs.player.room.ChannelCategoryEntity
import kotlinx.coroutines.launch
import api.response.LiveCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelCategoriesCallback(
    private val activity: MainActivity,
    private val statusText: TextView,
    private val progressBar: ProgressBar,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check1: ImageView,
    private val cronometroFechar: TextView,
    private val servidor: String
) : Callback<List<LiveCategory>> {

    /**
     * Network failures follow the same retry rule as HTTP errors below: with 2 attempts left the
     * next request gets 1, then 0, and a failure at 0 ends the chain here.
     */
    override fun onFailure(call: Call<List<LiveCategory>>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)
        progressBar.visibility = View.GONE

        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente categorias de canais...")
            MainActivity.fetchCategories(
                progressBar, activity, statusText, onComplete,
                tentativasRestantes - 1, servidor, usuario, check1, cronometroFechar, senha
            )
        } else {
            statusText.text = "Erro ao atualizar Canais!"
            progressBar.visibility = View.GONE
            onComplete.invoke()
        }
    }

    override fun onResponse(call: Call<List<LiveCategory>>, response: Response<List<LiveCategory>>) {
        if (response.isSuccessful) {
            val categories = response.body()
            // An empty or missing body is not retried; it ends the chain at once.
            if (categories.isNullOrEmpty()) {
                Log.e("API_RESPONSE", "Erro: Lista de categorias de canais vazia ou nula!")
                statusText.text = "Erro ao atualizar Canais!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
                return
            }

            Log.d("API_RESPONSE", "Total de categorias de canais: ${categories.size}")

            val appContext = activity.applicationContext
            val roomCategoryDao =
                AppDatabase.getDatabase(appContext).categoryDao()

            // lifecycleScope is tied to the activity and runs on the main thread, so the view
            // updates after the database work can be made here directly.
            activity.lifecycleScope.launch {
                // Clearing first makes the stored categories exactly this response's list, with
                // none left from earlier loads.
                roomCategoryDao.deleteAllChannelCategories()

                val entities = categories.map {
                    // Ids are stored as text whatever type the response gives them.
                    ChannelCategoryEntity(
                        categoryId = it.categoryId.toString(),
                        categoryName = it.categoryName
                    )
                }

                roomCategoryDao.insertChannelCategories(entities)

                progressBar.progress = 50
                statusText.text = "Atualizando Canais..."

                val apiService = activity.createApiService(servidor)
                val channelCall = apiService.getLiveStreams(usuario, senha)
                // onComplete is not invoked on this path; it is handed to ChannelFetchCallback,
                // which is built with 1 rather than this callback's remaining count.
                channelCall.enqueue(
                    ChannelFetchCallback(
                        progressBar, activity, statusText, onComplete,
                        1, usuario, senha, check1, cronometroFechar, servidor
                    )
                )
            }
        } else {
            // The error body is only logged; the safe call gives null when the response carries
            // none.
            val errorBody = response.errorBody()?.string()
            Log.e("API_ERROR", "Erro categorias canais: $errorBody")

            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "🔁 Tentando novamente categorias de canais...")
                MainActivity.fetchCategories(
                    progressBar, activity, statusText, onComplete,
                    tentativasRestantes - 1, servidor, usuario, check1, cronometroFechar, senha
                )
            } else {
                statusText.text = "Erro ao atualizar Canais!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        }
    }
}
