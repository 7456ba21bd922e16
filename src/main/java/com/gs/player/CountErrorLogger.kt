/*
 * Logs a failure loading categories and counts, with stack trace.
 */
package com.gs.player

import android.util.Log

fun countErrorLogger(e: Exception) = Log.e(
    "DB_ERROR",
    "Erro ao recuperar categorias e contagens: ${e.localizedMessage}",
    e
)
