/*
 * Runs the splash startup sequence. On IO it asks the backend client to load configuration, using
 * fetchConfig or syncServerConfig depending on AppConfig.modosv. It then polls the server_gs
 * preference, re-fetching between reads, and shows a connection-error toast if it stays empty.
 * Errors other than cancellation become a short toast and do not stop the sequence. The sequence
 * then optionally verifies the signature, stops if an update is found, and finally checks the
 * saved login.
 */
package com.gs.player

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SplashInitLambda(private val activity: SplashActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                // Retry loop for server_gs
                if (AppConfig.modosv) {
                    activity.secureBackendClient.fetchConfig(activity)
                } else activity.secureBackendClient.syncServerConfig(activity)

                var serverGs: String? = null
                var retryCount2 = 0
                // There are at most five one-second waits: if server_gs is still null or empty
                // after the fifth re-fetch, the loop ends without reading it again.
                while (retryCount2 < 5) {
                    serverGs = activity.getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)
                        .getString("server_gs", null)
                    if (serverGs == null || serverGs.length == 0) {
                        retryCount2++
                        delay(1000)
                        if (AppConfig.modosv) {
                            activity.secureBackendClient.fetchConfig(activity)
                        } else activity.secureBackendClient.syncServerConfig(activity)
                    } else {
                        break
                    }
                }

                // Verificar o último server_gs lido após os retries
                if (serverGs == null || serverGs.length == 0) {
                    // Mudar para a main thread
                    withContext(Dispatchers.Main) {
                        // Toasts need the main thread, hence the Main context inside the IO block.
                        ServerConnectionErrorToast(activity).invoke()
                    }
                }
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex // a tela fechou: não segue para a assinatura, atualização e login
            Toast.makeText(
                activity,
                "Falha ao carregar dados do servidor: " + (ex.message ?: "Falha desconhecida"),
                Toast.LENGTH_SHORT
            ).show()
        }

            // Verificar Assinatura
            if (BuildConfig.KILL) {
                // This and the later steps run in the caller's context, outside the IO block.
                activity.verifyAppSignature(activity)
            }

            // Checagem de Atualização
            if (BuildConfig.UPDATE) {
                if (activity.checkForAppUpdate(activity)) {
                    return Unit // Se houver atualização, não segue para o login
                }
            }

        // Verificar login salvo
        activity.checkSavedLogin()
    }
}
