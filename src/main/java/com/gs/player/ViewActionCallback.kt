/*
 * One callback type that branches on kind. Kind 0 passes an adult-password result to a
 * PlayerVodActivity, and kind 1 starts a server-list fetch for a PIN when the user is active.
 * Fields are cast per kind, so a mismatched kind and arguments throw.
 */
package com.gs.player

import android.util.Log
import com.gs.player.server.ServerListFetcher
import com.gs.player.server.ServerSelect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewActionCallback(
    val target: Any?,
    val extra: Any?,
    val arg: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Stores pinSv as arg and the LongRef as extra, the slots the kind 1 branch reads.
     */
    constructor(target: ServerSelect, pinSv: String, lastRefreshTime: kotlin.jvm.internal.Ref.LongRef) : this(target, lastRefreshTime, pinSv, 1)

    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PlayerVodActivity
                val adultGranted = extra
                val user = arg as String
                activity.onAdultPasswordResult(adultGranted!!, user, p as Boolean)
            }
            1 -> {
                val userActive = p as Boolean
                val self = target as ServerSelect
                val lastRefreshTime = extra as kotlin.jvm.internal.Ref.LongRef
                val pinSv = arg as String
                // The fetch runs on Dispatchers.IO, and invoke returns without waiting for it.
                if (userActive) CoroutineScope(Dispatchers.IO).launch { ServerListFetcher(self, pinSv, CallbackDispatcher(5, self, lastRefreshTime)::invoke).fetch() } else Log.d("PIN", "Status inválido — não vai chamar obterUrlDoPin.")
            }
            else -> {}
        }
    }
}
