package com.gs.player.server

import com.gs.player.BuildConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

// Confere no gestor (checar-usuario) se o usuário salvo está ativo, como LoginGestorActivity.handleResponse
internal class StatusCheckCallback(
    private val callback: (Boolean) -> Any?,
    private val select: ServerSelect
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        select.runOnUiThread {
            select.showMessage("Falha ao verificar usuário.")
            callback(false)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body?.string().orEmpty()
        select.runOnUiThread {
            var status = "Ative GS TV"
            try {
                val json = JSONObject(body)
                val deviceKey = if (BuildConfig.gestor_gs) "deviceid" else "deviceid_tv"
                if (json.has("vencimento")) {
                    status = when {
                        json.optString("status") == "bloqueado" -> "BLOQUEADO"
                        json.optString("status") == "expirado" -> "EXPIRADO"
                        json.optString(deviceKey) == "limite de dispositivo" -> "Limite de Dispositivos"
                        json.optString(deviceKey) == "Ative GS TV" -> status
                        else -> "ATIVO"
                    }
                } else if (json.has("message")) {
                    status = json.getString("message")
                }
            } catch (e: Exception) {
                status = "MANUTENÇÃO"
            }
            if (status != "ATIVO") select.showMessage(status)
            callback(status == "ATIVO")
        }
    }
}
