/*
 * Suspend routine that tries candidate servers in order, first every entry of dnsComNomeSalvo,
 * then every entry of dnsOutras. For each JSON entry with a url it calls fragment.testDns, pauses
 * 1200 ms, and returns as soon as the shared sucesso flag is true. If both lists run out without
 * success it shows an invalid-credentials message and hides relativeBlock.
 */
package com.gs.player.loginfragment

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONObject

// Lambda para tentar autenticação com vários DNS
class PinDnsAuthLambda(
    private val dnsComNomeSalvo: List<JSONObject>,
    private val sucesso: Ref.BooleanRef,
    private val dnsOutras: List<JSONObject>,
    private val fragment: PinFragment,
    private val usuario: String,
    private val senha: String,
    private val prefs: SharedPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("PinFragment", "Tentando autenticar com DNSs com nome salvo...")
        for (dns in dnsComNomeSalvo) {
            val nome = dns.optString("nome", "desconhecido")
            // Entries without a url key are skipped with no pause.
            val url = dns.optString("url", null)
            if (url != null) {
                Log.d("PinFragment", "Tentando DNS com nome salvo: $nome -> $url")
                fragment.testDns(usuario, senha, sucesso, prefs, url, nome)
                // The flag is read only after this pause, so each attempt gets 1200 ms before the
                // next server is tried.
                delay(1200)
                if (sucesso.element) return
            }
        }
        Log.d("PinFragment", "Tentando autenticar com outras DNSs...")
        for (dns in dnsOutras) {
            val nome = dns.optString("nome", "desconhecido")
            val url = dns.optString("url", null)
            if (url != null) {
                Log.d("PinFragment", "Tentando outra DNS: $nome -> $url")
                fragment.testDns(usuario, senha, sucesso, prefs, url, nome)
                delay(1200)
                if (sucesso.element) return
            }
        }
        // Example: two saved and three other servers, all failing, reach here after five attempts
        // and about 6 s of pauses.
        if (!sucesso.element) {
            fragment.showMessage("Credenciais Invalidas ou Acesso Expirado.")
            if (fragment.v() && fragment.q() != null) {
                fragment.binding.relativeBlock.visibility = View.GONE
            }
        }
    }
}
