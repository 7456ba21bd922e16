/*
 * Handles the Retrofit result of the movie category request, the first step of the movie update. A
 * non-empty list goes to moviesCategorySaveCoroutine on an IO coroutine, which stores it and
 * starts the stream download. Connection failures and HTTP errors re-run MainActivity.fetchMovies
 * with tentativasRestantes minus one until the count is 0. At that point the callback shows the
 * error in statusFilmes, hides progressBar and calls onComplete. Every constructor value is passed
 * on unchanged, so retries and later steps use the same server and credentials.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.room.CategoryDao
import com.gs.player.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.CategoryItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.LogHelper

class MoviesCategoriesCallback(
    private val activity: MainActivity,
    private val statusFilmes: TextView,
    private val progressBar: ProgressBar,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check2: ImageView,
    private val cronometroFechar: TextView,
    private val servidor: String
) : Callback<List<CategoryItem>> 
{

    override fun onFailure(
        call: Call<List<CategoryItem>>,
        t: Throwable
    ) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)

        // With 1 attempt left, a failure retries once with 0; a second failure then ends the chain
        // with the error text.
        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente categorias de filmes...")

            // The argument order differs from this constructor: progressBar and activity come
            // first and senha comes last.
            MainActivity.fetchMovies(
                progressBar, activity, statusFilmes, onComplete,
                tentativasRestantes - 1, servidor,
                usuario, check2, cronometroFechar, senha
            )
        } else {
            statusFilmes.text = "Erro ao atualizar Filmes!"
            progressBar.visibility = View.GONE
            onComplete.invoke()
        }
    }

    override fun onResponse(
        call: Call<List<CategoryItem>>,
        response: Response<List<CategoryItem>>
    ) {
        if (response.isSuccessful) {
            val categorias = response.body()

            // isNullOrEmpty covers both a null body and an empty list, and this case ends at once
            // without retrying.
            if (!categorias.isNullOrEmpty()) {
                LogHelper.logNumber(categorias.size, "Total de categorias de filmes: ", "API_RESPONSE")

                val roomDao: CategoryDao = AppDatabase.getDatabase(activity.applicationContext).categoryDao()

                // The Room work runs on Dispatchers.IO within lifecycleScope, and onComplete goes
                // along so the save chain can finish the flow.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    moviesCategorySaveCoroutine(
                        roomDao, categorias, progressBar, activity, usuario, senha,
                        statusFilmes, check2, cronometroFechar, servidor, onComplete)
                }

            } else {
                statusFilmes.text = "Erro ao atualizar Filmes!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }

        } else {
            val errorBody = response.errorBody()
            LogHelper.logText("Erro categorias filmes: ", errorBody?.string(), "API_ERROR")

            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "🔁 Tentando novamente categorias de filmes...")

                MainActivity.fetchMovies(
                    progressBar, activity, statusFilmes, onComplete,
                    tentativasRestantes - 1, servidor,
                    usuario, check2, cronometroFechar, senha
                )
            } else {
                statusFilmes.text = "Erro ao atualizar Filmes!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        }
    }
}
