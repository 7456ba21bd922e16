/*
 * Serves two roles depending on mode. Mode 0 forwards a tapped Servidor to
 * ServerSelect.selectServer. Any other mode treats the argument as a result string and shows an
 * error unless it equals "Sucesso".
 */
package com.gs.player.server

import android.util.Log
import com.gs.player.BuildConfig
import com.gs.player.loginfragment.ServerListAdapter

class ServerSelectCallback(
    private val select: ServerSelect,
    private val mode: Int
) : ServerListAdapter.ServerClickCallback {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> { ServerSelect.selectServer(select, p1 as Servidor); Unit }
        else -> {
            val result = p1 as String?
            if (result == "Sucesso") {
                if (BuildConfig.LOGS) Log.d("ServerSelect", "Servidores carregados com sucesso")
            } else select.showMessage("Erro ao carregar os servidores.")
            Unit
        }
    }
}
