/*
 * Logs a category loading failure with its message and stack trace.
 */
package com.gs.player

import android.util.Log

fun categoryErrorLogger(e: Exception)
        = Log.e("DB_ERROR", "Erro ao recuperar categorias: ${e.localizedMessage}", e)
