/*
 * Handles the reply to a live-stream request made with the given server and credentials. A
 * connection failure or a non-2xx code retries by enqueuing a new callback with one fewer attempt
 * left, so a starting count of 2 allows up to three requests in total. A non-empty channel list
 * sets the progress bar to 75 and hands the channels, views and onComplete to channelSyncCoroutine
 * on the IO dispatcher. Each give-up path sets the error text, hides the progress bar and calls
 * onComplete here, while on success onComplete is passed on to the sync.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.Channel
import com.gs.player.room.AppDatabase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.LogHelper

// Classe que encapsula o callback após a tentativa de buscar canais da API
class ChannelFetchCallback(
    private val progressBar: ProgressBar,
    private val activity: MainActivity,
    private val statusText: TextView,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val usuario: String,
    private val senha: String,
    private val check1: ImageView,
    private val cronometroFechar: TextView,
    private val servidor: String
) : Callback<List<Channel>> {

    // Resposta com erro de conexão
    override fun onFailure(call: Call<List<Channel>>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)
        // At 0 no retry is made, and a negative starting count also falls through to the else
        // branch.
        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "🔁 Tentando novamente canais...")
            // The new callback copies every field except the counter, so each request in the chain
            // uses the same server, user and password.
            activity.createApiService(servidor).getLiveStreams(usuario, senha)
                .enqueue(
                    ChannelFetchCallback(
                        progressBar,
                        activity,
                        statusText,
                        onComplete,
                        tentativasRestantes - 1,
                        usuario,
                        senha,
                        check1, cronometroFechar, servidor
                    )
                )
        } else {
            // Reached only once retries are exhausted, and no sync is launched on this path to
            // take over onComplete.
            statusText.text = "Erro ao atualizar Canais!"
            progressBar.visibility = View.GONE
            onComplete.invoke()
        }
    }

    // Resposta com código vindo da API
    override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
        if (response.isSuccessful) {
            val canais = response.body()
            // A null body and an empty list are both final errors with no retry, unlike connection
            // and HTTP failures.
            if (!canais.isNullOrEmpty()) {
                Log.d("API_RESPONSE", "Total de canais: ${canais.size}")
                // Logs the num and name of every channel, so this line grows with the size of the
                // list.
                Log.d("API_RESPONSE", "Canais da API: ${canais.map { "num=${it.num}, name=${it.name}" }}")
                progressBar.progress = 75
                val database = AppDatabase.getDatabase(activity.applicationContext)
                val dao = database.channelDao()
                // Runs in the activity's lifecycleScope, so the sync is cancelled if the activity
                // is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    channelSyncCoroutine(
                        database,
                        dao,
                        canais,
                        activity,
                        progressBar,
                        check1,
                        onComplete
                    )
                }

            } else {
                Log.e("API_RESPONSE", "Erro: Lista de canais vazia ou nula!")
                statusText.text = "Erro ao atualizar Canais!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        } else {
            // string() consumes the error body, so it is read once here, and the result is null
            // when there is no error body.
            val errorBody = response.errorBody()?.string()
            LogHelper.logError("Erro ao atualizar canais: ", errorBody, "API_ERROR")
            // Uses the same retry rule as onFailure: decrement the counter and enqueue again until
            // it reaches 0.
            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "🔁 Tentando novamente canais...")
                activity.createApiService(servidor).getLiveStreams(usuario, senha)
                    .enqueue(
                        ChannelFetchCallback(
                            progressBar,
                            activity,
                            statusText,
                            onComplete,
                            tentativasRestantes - 1,
                            usuario,
                            senha,
                            check1, cronometroFechar, servidor
                        )
                    )
            } else {
                statusText.text = "Erro ao atualizar Canais!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        }
    }
}
