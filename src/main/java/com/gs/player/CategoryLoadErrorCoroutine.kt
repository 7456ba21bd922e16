/*
 * Logs a failed category read as an error, with its stack trace.
 */
package com.gs.player

import android.util.Log

fun Exception.categoryLoadError() {

    Log.e("DB_ERROR", "Erro ao recuperar categorias: ${localizedMessage}", this)

}
