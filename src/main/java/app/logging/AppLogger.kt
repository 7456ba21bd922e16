package app.logging

import logger.LogCore

/**
 * Thin delegate that forwards messages to [LogCore].
 */
object AppLogger {

    /** Forwards the message to the log core at priority 4, without a throwable. */
    fun log(message: String) {
        // The priority is fixed, so every message is logged at the same level.
        LogCore.log(message, 4, null)
    }
}
