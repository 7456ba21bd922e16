package util

import android.util.Log

// Junta o prefixo ao texto e escreve no Log
object LogHelper {
    fun logMessage(prefix: String, text: String?): String = prefix + text

    fun formatMessage(prefix: String, text: String?): String = prefix + text

    fun logNumber(value: Int, prefix: String, tag: String): Int = Log.d(tag, prefix + value)

    fun logText(prefix: String, text: String?, tag: String): Int = Log.e(tag, prefix + text)

    fun logError(prefix: String, text: String?, tag: String): Int = Log.e(tag, prefix + text)

    fun logSuccess(prefix: String, text: String?, tag: String): Int = Log.d(tag, prefix + text)

    fun logInfo(prefix: String, text: String?, tag: String): Int = Log.i(tag, prefix + text)

    fun logDebug(prefix: String, text: String?, tag: String): Int = Log.d(tag, prefix + text)
}
