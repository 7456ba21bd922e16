package com.gs.player

import android.content.Intent
import android.util.Log
import org.json.JSONObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MaintenanceCheckCallback(private val activity: LoginGestorActivity) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        Log.e("Maintenance Check", "Falha na requisição de manutenção")
        activity.runOnUiThread { LoginGestorActivity.handleMaintenanceCheck(activity) }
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

                activity.runOnUiThread { LoginGestorActivity.handleMaintenanceCheck(activity) }
            }
        }
    }
}
