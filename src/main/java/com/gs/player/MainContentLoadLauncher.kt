/*
 * Runs LoadMediaListsCoroutine inside supervisorScope, so a failing async fetch does not cancel
 * its sibling or this scope.
 */
package com.gs.player

import kotlinx.coroutines.supervisorScope

class MainContentLoadLauncher(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        supervisorScope {
            val loader = LoadMediaListsCoroutine(activity)

            loader.invoke(this)
        }
    }
}
