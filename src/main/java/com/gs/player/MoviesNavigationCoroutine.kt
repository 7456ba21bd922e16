/*
 * With no stored movies this opens the update dialog for "filmes"; otherwise it starts
 * PlayerVodActivity. These logs are written regardless of BuildConfig.LOGS.
 */
package com.gs.player

import android.content.Intent
import android.util.Log
import com.gs.player.room.MovieEntity

fun moviesNavigationCoroutine(filmes: List<MovieEntity>, activity: MainActivity) {
    if (filmes.isEmpty()) {

        Log.d("BTN_FILMES", "Nenhum filme encontrado. Baixando filmes...")
        MainActivity.showUpdateDialog(activity, "filmes")
    } else {
        Log.d("BTN_FILMES", "Filmes encontrados! Navegando para a próxima tela.")
        val intent = Intent(activity, PlayerVodActivity::class.java).apply {
            // The content type goes under the key tipoConteudo.
            putExtra("tipoConteudo", "filmes")
        }
        activity.startActivity(intent)
    }
}
