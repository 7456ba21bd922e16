package com.gs.player

import android.util.Log
import com.gs.player.room.AppDatabase
import com.gs.player.room.SeriesDao

/**
 * Lê a tabela "series" do banco de dados e registra um erro se o acesso falhar.
 *
 * @param db Instância do banco de dados Room.
 */
suspend fun seriesTableCheck(db: AppDatabase) {
    // Any exception from the table read is logged and swallowed, so callers never see it.
    try {
        val seriesDao: SeriesDao = db.seriesDao()
        // The read itself is the check. The rows are never used.
        val seriesList = seriesDao.getAllSeries()

        // Percorre a lista sem processar os itens
        for (series in seriesList) {
        }
    } catch (e: Exception) {
        Log.e("DEBUG_SERIES_TABLE", "Erro ao acessar tabela series: ${e.localizedMessage}", e)
    }
}
