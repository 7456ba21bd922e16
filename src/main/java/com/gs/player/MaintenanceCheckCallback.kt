package com.gs.player

import android.content.Intent
import android.util.Log
import org.json.JSONObject
import java.io.IOException
import T3.Call
import T3.Callback
import T3.Response

class MaintenanceCheckCallback(private val activity: LoginGestorActivity) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        Log.e("Maintenance Check", "Falha na requisição de manutenção")
        activity.runOnUiThread { fallbackUi() }
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!it.isSuccessful) {
                Log.e("Maintenance Check", "Código de resposta inesperado: ${it.code}")

                throw IOException("Unexpected code $it")
            }


            val body = it.body
            val responseBody = body?.string()
            val jObject = JSONObject(responseBody)
            val maintenance = jObject.getString("manutencao")
            Log.d("Maintenance Check", "Status de manutenção: $maintenance")
            if (maintenance == "sim") {
                activity.runOnUiThread {  activity.startActivity(
                    Intent(
                        activity,
                        FragmentRegistroActivity::class.java
                    )
                ) }

            } else {

                activity.runOnUiThread { fallbackUi() }
            }
        }
    }
}
