package com.gs.player

import android.util.Log

private fun categoryErrorLogger(e: Exception)
        = Log.e("DB_ERROR", "Erro ao recuperar categorias: ${e.localizedMessage}", e)
