/*
 * Triggers backend configuration, then polls the GSPlayer preferences for the server_gs URL. After
 * each 1 s wait it triggers configuration again, stopping once a non-empty URL appears or five
 * checks fail. If no URL was found, it shows the connection-error toast on the main thread.
 */
package com.gs.player

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServerUrlRetryLoop(
    private val activity: LoginActivity
) {

    companion object {
        private const val MAX_TRIES = 5
        private const val DELAY_MS = 1000L
        private const val PREFS_NAME = "GSPlayer"
        private const val KEY_SERVER = "server_gs"
    }

    suspend operator fun invoke() {
        // Primeira tentativa
        configurarBackend()

        var serverUrl: String? = null
        var tentativas = 0

        // Loop de verificação com limite
        while (tentativas < MAX_TRIES) {
            val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            serverUrl = prefs.getString(KEY_SERVER, null)

            val uriNaoDisponivel = serverUrl.isNullOrEmpty()

            if (uriNaoDisponivel) {
                tentativas++
                delay(DELAY_MS)
                configurarBackend()
            } else {
                break
            }
        }

        // Verificação final fora do loop
        val uriNaoDisponivelFinal = serverUrl.isNullOrEmpty()
        if (uriNaoDisponivelFinal) {
            withContext(Dispatchers.Main) {
                ServerConnectionErrorToast(activity).invoke()
            }
        }
    }

    private fun configurarBackend() {
        val backend = activity.secureBackendClient

        if (AppConfig.modosv) {
            backend.fetchConfig(activity)
        } else {
            backend.syncServerConfig(activity)
        }
    }
}
