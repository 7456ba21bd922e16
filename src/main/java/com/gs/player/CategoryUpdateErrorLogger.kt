/*
 * Writes a category update failure to the Android error log, including its stack trace.
 */
package com.gs.player

import android.util.Log

class CategoryUpdateErrorLogger(private val exception: Exception) {
    fun log() {
        Log.e(
            "DB_ERROR",
            "Erro ao atualizar categorias: ${exception.localizedMessage}",
            exception
        )
    }
}
