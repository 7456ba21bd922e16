/*
 * Runs one of six callback actions, chosen by caseId, on the value passed to invoke. The receiver
 * and argument are captured at construction and cast to the types each case expects. Cases 1 to 4
 * pass a list and the incoming value to a batch-insert helper on the matching DAO. Case 5 handles
 * a server-list refresh result for ServerSelect, and case 6 starts that refresh once a status
 * check passes. Any other caseId does nothing, and every call returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package com.gs.player

import android.util.Log
import com.gs.player.room.ChannelDaoImpl
import com.gs.player.room.ChannelEntity
import com.gs.player.room.EpgDaoImpl
import com.gs.player.room.MovieDaoImpl
import com.gs.player.room.MovieEntity
import com.gs.player.room.SeriesDaoImpl
import com.gs.player.room.SeriesEntity
import com.gs.player.server.ServerListFetcher
import com.gs.player.server.ServerSelect
import com.gs.player.server.ServerSelectCallback
import com.gs.player.server.showMessageToastCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallbackDispatcher(
    private val caseId: Int,
    private val receiver: Any?,
    private val argument: Any?
) : (Any?) -> Any? {
    /**
     * A mismatch between caseId and the captured objects only shows up here, as a
     * ClassCastException from the casts.
     */
    override fun invoke(value: Any?): Any? {

        when (caseId) {

            1 -> {
                // The list cast checks only that argument is a List; element types are erased, so
                // a wrong element type fails only when an element is used.
                ChannelDaoImpl.insertChannelsBatch(
                    receiver as ChannelDaoImpl,
                    argument as List<ChannelEntity>,
                    value as F1.a_2
                )
            }


            2 -> {
                EpgDaoImpl.insertAllOn(
                    receiver as EpgDaoImpl,
                    argument as List<Any>,
                    value as F1.a_2
                )
            }
            3  -> {
                MovieDaoImpl.insertMoviesBatch(
                    receiver as MovieDaoImpl,
                    argument as List<MovieEntity>,
                    value as F1.a_2
                )
            }
            4 -> {
                SeriesDaoImpl.insertSeriesBatch(
                    receiver as SeriesDaoImpl,
                    argument as List<SeriesEntity>,
                    value as F1.a_2
                )
            }

            5 -> {
                val activity = receiver as ServerSelect
                val lastRefresh = argument as Ref.LongRef
                val it = value as String?
                if(it == "Sucesso") {
                    // The toast is dispatched to a Main coroutine, so it appears after this call
                    // returns, while the timestamp below is set right away.
                    CoroutineScope(Dispatchers.Main).launch {
                        showMessageToastCoroutine(
                            activity,
                            true,
                            "Servidores Atualizados!")
                    }
                    // Only success updates the timestamp, so a failed refresh keeps the previous
                    // value.
                    lastRefresh.element = System.currentTimeMillis()
                }
                else {

                    activity.showMessage("Erro ao carregar os servidores.")
                }
            }
            6 -> {
                val activity = receiver  as ServerSelect
                val pin = argument as String
                val statusOk = value as Boolean
                if (statusOk) {
                    // One callback with case 1 is built here, and the fetcher started on the IO
                    // coroutine hands each result to it.
                    val callback = ServerSelectCallback(activity, 1)
                    CoroutineScope(Dispatchers.IO).launch {
                        ServerListFetcher(activity, pin) { callback(it) }.fetch()
                    }
                } else {
                    Log.d("ServerSelect", "Status inválido — não foi possível carregar os servidores.")
                }

            }
        }

        return Unit
    }

}
