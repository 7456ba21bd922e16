/*
 * Tries each stored server in turn, first the list of servers with a saved name and then the
 * others, and stops at the first success. Each attempt suspends until testDnsServer completes its
 * deferred, then waits 500 ms before reading the shared success flag. If no server succeeds, the
 * user is sent to the login screen.
 */
package com.gs.player

import android.content.SharedPreferences
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun authenticateDnsCoroutine(
    dnsComNomeSalvo: List<JSONObject>,
    sucesso: Ref.BooleanRef,
    dnsOutras: List<JSONObject>,
    activity: SplashActivity,
    usuario: String,
    senha: String,
    prefs: SharedPreferences
) {
    Log.d("PinFragment", "Tentando autenticar com DNSs com nome salvo...")
    for (dns in dnsComNomeSalvo) {
        val dnsName = dns.optString("nome", "desconhecido")
        // A missing url gives null, so that entry is skipped by the let below.
        val dnsUrl = dns.optString("url", null)
        dnsUrl?.let {
            Log.d("PinFragment", "Tentando DNS com nome salvo: $dnsName -> $it")
            val answered = CompletableDeferred<Unit>()
            SplashActivity.testDnsServer(
                usuario, senha, sucesso, prefs, activity, it, dnsName, answered
            )
            answered.await()
            delay(500)
            // The flag is read only after the await and the delay, so each attempt's result is
            // known before the next server is tried.
            if (sucesso.element) return
        }
    }
    Log.d("PinFragment", "Tentando autenticar com outras DNSs...")
    for (dns in dnsOutras) {
        val dnsName = dns.optString("nome", "desconhecido")
        val dnsUrl = dns.optString("url", null)
        dnsUrl?.let {
            Log.d("PinFragment", "Tentando outra DNS: $dnsName -> $it")
            val answered = CompletableDeferred<Unit>()
            SplashActivity.testDnsServer(
                usuario, senha, sucesso, prefs, activity, it, dnsName, answered
            )
            answered.await()
            delay(500)
            if (sucesso.element) return
        }
    }
    if (!sucesso.element) {
        activity.goToLoginActivity()
    }
}
