package com.gs.player

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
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
    constructor(target: ServerSelect, teste: String, callback: kotlin.jvm.internal.Ref.ObjectRef<*>) : this(target, callback, teste, 1)

    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PlayerVodActivity
                val adultGranted = extra
                val user = arg as String
                activity.onAdultPasswordResult(adultGranted, user, p as Boolean)
            }
            1 -> {
                val t = (p as Boolean)
                val self = target as ServerSelect
                val url = extra as kotlin.jvm.internal.Ref.ObjectRef<*>
                val teste = arg as String
                if (t) CoroutineScope(Dispatchers.IO).launch { ServerListFetcher(self, teste, CallbackDispatcher(5, self, url)).invoke() } else Log.d("PIN", "Status inválido — não vai chamar obterUrlDoPin.")
            }
            else -> {
                val navigator = target as u1.f_2
                val fragment = extra as Fragment
                val entry = arg as s1.h_2
                val owner = p as LifecycleOwner?
                // Um fragmento com operação pendente ainda está em transição
                val isTransitioning = navigator.g.any { it.first == fragment.tag }
                if (owner != null && !isTransitioning) {
                    val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        viewLifecycle.addObserver(navigator.i_2.invoke(entry) as LifecycleObserver)
                    }
                }
            }
        }
    }
}
