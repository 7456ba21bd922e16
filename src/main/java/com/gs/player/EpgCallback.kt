/*
 * Handles the Retrofit result of an EPG download. A non-empty programme list is handed to
 * MainActivity.saveEpgList. Empty bodies, HTTP errors and connection failures take one of two
 * paths: they restart the download through MainActivity.fetchXmlEpg with one attempt fewer, or
 * they show an error, hide progressBar and call onComplete. Each branch ends in exactly one of
 * these hand-offs, so onComplete is either called here or passed on.
 */
package com.gs.player

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gs.player.epg.EpgResponse
import com.gs.player.room.AppDatabase
import com.gs.player.room.EpgDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.LogHelper

class EpgCallback(
    private val activity: MainActivity,
    private val statusText: TextView,
    private val progressBar: ProgressBar,
    private val onComplete: () -> Unit,
    private val tentativasRestantes: Int,
    private val checkIcon: ImageView,
    private val usuario: String,
    private val senha: String
) : Callback<EpgResponse> 
{

    override fun onFailure(call: Call<EpgResponse>, t: Throwable) {
        Log.e("API_ERROR", "Erro na conexão: ${t.localizedMessage}", t)

        // The count bounds the retry chain: a callback holding 2 retries with 1, and once it holds
        // 0 the else branch reports the failure instead.
        if (tentativasRestantes > 0) {
            Log.d("API_RETRY", "Tentando novamente... ($tentativasRestantes tentativas restantes)")
            MainActivity.fetchXmlEpg(activity, statusText, progressBar, onComplete, tentativasRestantes - 1, checkIcon, usuario, senha)
        } else {
            statusText.text = "Erro na conexão"
            progressBar.visibility = View.GONE
            onComplete.invoke()
        }
    }

    override fun onResponse(call: Call<EpgResponse>, response: Response<EpgResponse>) {
        if (response.isSuccessful) {
            val epgEntries = response.body()?.programmes
            // An empty list is treated like a missing body, so nothing is saved and no retry is
            // attempted, even when attempts remain.
            if (epgEntries != null && epgEntries.isNotEmpty()) {
                LogHelper.logNumber(epgEntries.size,"Total de entradas EPG: ", "API_RESPONSE")
                val context = activity.applicationContext
                val roomDao: EpgDao = AppDatabase.getDatabase(context).epgDao()

                // Coroutine
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.saveEpgList(roomDao, epgEntries, statusText, progressBar, checkIcon, onComplete)
                }
            } else {
                Log.e("API_RESPONSE", "Erro: Lista de EPG vazia ou nula!")
                statusText.text = "EPG Indisponível!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        } else {
            val errorResponse: ResponseBody? = response.errorBody()
            // string() consumes the OkHttp error body, so it cannot be read again after this log
            // call.
            LogHelper.logText("Erro ao baixar EPG: ", errorResponse?.string(), "API_ERROR")

            if (tentativasRestantes > 0) {
                Log.d("API_RETRY", "Tentando novamente... ($tentativasRestantes tentativas restantes)")

                MainActivity.fetchXmlEpg(activity, statusText, progressBar, onComplete, tentativasRestantes - 1, checkIcon, usuario, senha)
            } else {
                statusText.text = "Erro ao atualizar EPG!"
                progressBar.visibility = View.GONE
                onComplete.invoke()
            }
        }
    }
}
