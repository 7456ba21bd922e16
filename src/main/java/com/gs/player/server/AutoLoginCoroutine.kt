/*
 * Refreshes the server list on the login screen and, if auto-login is checked and a saved server
 * name matches an entry, connects to that server. The list goes to the adapter and onto select
 * before the lookup, so the lookup searches the same list the user sees.
 */
package com.gs.player.server

import android.provider.Settings
import android.util.Log
import android.view.View
import com.gs.player.BuildConfig
import com.gs.player.loginfragment.ServerListAdapter
import kotlin.jvm.internal.Ref

internal suspend fun autoLoginCoroutine(select: ServerSelect, servidores: List<Servidor>, isMaintenance: Ref.BooleanRef) {

    val adapter = select.binding.recyclerServidores.adapter
    // If the recycler has no ServerListAdapter, the adapter update is skipped, but the list is
    // still stored below.
    val servidoresAdapter = if (adapter is ServerListAdapter) adapter else null
    servidoresAdapter?.updateServers(servidores, isMaintenance.element)
    
    select.listaDeServidores = servidores

    val servidorSalvoNome = select.sharedPreferences.getString("servidor_nome", null)
    
    val autoLoginCheckBox = select.binding.autoLogin
    // A null checkbox counts as unchecked.
    val autoLoginEnabled = autoLoginCheckBox?.isChecked == true

    if (autoLoginEnabled && servidorSalvoNome != null && select.listaDeServidores.isNotEmpty()) {
        // Buscar o servidor na lista (que já está atualizada no adapter)

        val servidorParaLogin = select.listaDeServidores.firstOrNull { it.nome == servidorSalvoNome }

        if (servidorParaLogin != null) {
            val deviceId = Settings.Secure.getString(select.contentResolver, Settings.Secure.ANDROID_ID)
            if (BuildConfig.LOGS)
                Log.d("ServerSelect", "Tentando auto-login para servidor: ${servidorParaLogin.nome}")

            select.binding.relativeBlock.visibility = View.VISIBLE
            
            // The !! throws if ANDROID_ID comes back null.
            select.connectToServer(servidorParaLogin, deviceId!!)
        } else {
            if (BuildConfig.LOGS)
            Log.e("ServerSelect", "Servidor $servidorSalvoNome não encontrado na lista de servidores")
            select.showMessage("Servidor salvo não está disponível.")
            // Hides relativeBlock again so the screen stays usable when the saved server is
            // missing.
            select.binding.relativeBlock.visibility = View.GONE
        }
    } else {
        if (BuildConfig.LOGS)
            Log.d("ServerSelect", "Auto-login desativado ou nenhum servidor salvo")
    }
}
