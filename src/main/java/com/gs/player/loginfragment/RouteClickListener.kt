/*
 * Click listener for one route option, chosen by routeIndex, that first saves the route under the
 * rotaSelecionada preference and then opens its login screen. Index 0 and 1 navigate through the
 * fragment's navigation controller to the Xtream or PIN screens.
 */
package com.gs.player.loginfragment

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.gs.player.LoginGestorActivity
import com.gs.player.R

// Listener para cliques nas opções de rota
class RouteClickListener(
    val prefs: SharedPreferences,
    val fragment: RotaFragment,
    val routeIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (routeIndex) {
            0 -> {
                Log.d("RotaFragment", "Clique detectado em xtreamCodesApi")
                prefs.edit().putString("rotaSelecionada", "xtream").apply()
                fragment.findNavController().navigate(R.id.action_login_to_xc)
            }
            1 -> {
                Log.d("RotaFragment", "Clique detectado em pinCodesApi")
                prefs.edit().putString("rotaSelecionada", "pin").apply()
                fragment.findNavController().navigate(R.id.action_login_to_pin)
            }
            else -> {
                Log.d("RotaFragment", "Clique detectado em svCodesApi")
                prefs.edit().putString("rotaSelecionada", "sv").apply()
                // Every index other than 0 or 1, such as 2 or -1, lands here and starts
                // LoginGestorActivity instead of navigating.
                val intent = Intent(fragment.c0(), LoginGestorActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
