/*
 * Logs a category-update failure with its exception and returns the Log.e result.
 */
package com.gs.player

import android.util.Log
import util.LogHelper

suspend fun categoryErrorCoroutine(
    e: Exception
) : Int = Log.e("DB_ERROR", LogHelper.logMessage("Erro ao atualizar categorias: ", e.localizedMessage), e)
