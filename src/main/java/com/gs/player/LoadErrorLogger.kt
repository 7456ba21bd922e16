/*
 * Logs a load exception's message at error level and returns Log.e's result.
 */
package com.gs.player

import android.util.Log

internal fun logLoadError(e: Exception): Int {
    return Log.e("MainActivity", "Erro ao carregar dados: ${e.message}")
}
