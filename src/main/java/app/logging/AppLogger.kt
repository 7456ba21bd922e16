package app.logging

import android.util.Log

/**
 * Thin delegate that forwards messages to [Log].
 */
object AppLogger {

    /** Forwards the message to the log core at priority 4, without a throwable. */
    fun log(message: String) {
        Log.println(Log.INFO, "AppLogger", message)
    }
}
