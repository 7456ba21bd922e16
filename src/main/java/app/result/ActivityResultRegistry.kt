package app.result

import common.DnsClientConfig
import compat.ParcelableHelper
import util.Closeables
import androidx.fragment.app.L_2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import kotlin.random.Random

abstract class ActivityResultRegistry {
    @JvmField
    val keyToCode  = LinkedHashMap<String, Int>()
    @JvmField
    val codeToKey  = LinkedHashMap<Int,     String>()
    @JvmField
    val pendingCodeToKey = LinkedHashMap<Int, String>()

    @JvmField
    val pendingKeys = ArrayList<String>()

    @Transient
    @JvmField
    val callbacks  = LinkedHashMap<String, BuildConfig>()

    @JvmField
    val pendingResults = LinkedHashMap<String, Any?>()

    @JvmField
    val pendingState = Bundle()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = codeToKey[requestCode] ?: return false
        val callbackAndContract = callbacks[key]
        if (callbackAndContract?.callback != null && pendingKeys.contains(key)) {
            callbackAndContract.callback.a(
                callbackAndContract.contract.parseResult(data, resultCode)
            )
            pendingKeys.remove(key)
            return true
        }
        // No waiting callback: keep the result until one is registered
        pendingResults.remove(key)
        pendingState.putParcelable(key, ActivityResult(data, resultCode))
        return true
    }

    fun register(
        key: String,
        contract: Closeables,
        callback: L_2
    ): DnsClientConfig {
        if (keyToCode[key] == null) {
            // Pick a random request code that is not in use yet
            generateSequence {
                Random.nextInt(2147418112) + 65536
            }.first { it !in codeToKey }.let { code ->
                codeToKey[code] = key
                keyToCode[key] = code
            }
        }

        val entry = BuildConfig(callback, contract)
        callbacks[key] = entry

        if (key in pendingResults) {
            val pending = pendingResults[key]
            pendingResults.remove(key)
            callback.a(pending)
        }



        val pendingResultIntent =    if (Build.VERSION.SDK_INT >= 34) {
            ParcelableHelper.getParcelable(key, pendingState) as ActivityResult?
        } else {
            @Suppress("DEPRECATION")
            pendingState.getParcelable<Parcelable>(key) as? ActivityResult
        }
        if (pendingResultIntent != null) {
            pendingState.remove(key)
            callback.a(
                contract.parseResult(
                    pendingResultIntent.data,
                    pendingResultIntent.resultCode
                )
            )
        }

        return DnsClientConfig(28,this, key)
    }
}
