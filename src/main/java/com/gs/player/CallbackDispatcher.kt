@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gs.player

import android.util.Log
import com.gs.player.room.ChannelCategoryEntity
import com.gs.player.room.ChannelDaoImpl
import com.gs.player.room.EpgDaoImpl
import com.gs.player.room.MovieDao2
import com.gs.player.room.SeriesDao
import com.gs.player.server.ServerListFetcher
import com.gs.player.server.ServerSelect
import com.gs.player.server.ServerSelectCallback
import com.gs.player.server.ShowMessageToastCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import java.util.concurrent.CompletableFuture

class CallbackDispatcher(
    private val caseId: Int,
    private val receiver: Any?,
    private val argument: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {

        when (caseId) {

            0 -> {
                (receiver as PlayerActivity).onPasswordResult(
                    argument as ChannelCategoryEntity,
                    value as Boolean?
                )
            }


            1 -> {
                ChannelDaoImpl.insertChannelsBatch(
                    receiver as ChannelDaoImpl,
                    argument as ArrayList<Any>,
                    value as F1.a_2
                )
            }


            2 -> {
                EpgDaoImpl.insertInTransaction(
                    receiver as EpgDaoImpl,
                    argument as ArrayList<Any>,
                    value as F1.a_2
                )
            }
            3  -> {
                MovieDao2.insertMoviesBatch(
                    receiver as MovieDao2,
                    argument as ArrayList<Any?>,
                    value as F1.a_2
                )
            }
            4 -> {
                SeriesDao.insertSeriesBatch(
                    receiver as SeriesDao,
                    argument as ArrayList<Any?>,
                    value as F1.a_2
                )
            }

            5 -> {
                val activity = receiver as ServerSelect
                val pref = argument as Ref.LongRef
                val it = value as String
                if(it == "Sucesso") {
                    CoroutineScope(Dispatchers.Main).launch(
                        block = ShowMessageToastCoroutine(
                            activity,
                            true,
                            "Servidores Atualizados!")
                    )
                    pref.element = System.currentTimeMillis()
                }
                else {

                    activity.showMessage("Erro ao carregar os servidores.")
                }
            }
            6 -> {
                val activity = receiver  as ServerSelect
                val appPackageName = argument as String
                val nextFocusId = value as Boolean
                if (nextFocusId) {
                    val callback = ServerSelectCallback(activity, 1)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ServerListFetcher(activity, appPackageName, callback)
                    )
                } else {
                    Log.d("ServerSelect", "Status inválido — não foi possível carregar os servidores.")
                }

            }
            7 -> {
                return HandlerContext.R(
                    receiver as HandlerContext,
                    argument as F0.d_2,
                    value as Throwable
                )
            }

            8 -> {
                return FutureKt.b(
                    receiver as CompletableFuture<Any?>,
                    argument as Deferred<Any?>,
                    value as Throwable
                )
            }

            9 -> {
                val item = receiver as s1.u_2
                val router: v1.f_2 = (argument as s1.x_2).b
                val options = value as s1.A_2
                val optionsState = options.a
                optionsState.b = 0
                optionsState.c = 0
                if (item is s1.v_2) {
                    for (entry in N3.m_2.a0(
                        kotlinx.coroutines.debug.internal.b_2(6),
                        item
                    )) {
                        // Já está na hierarquia do destino atual: nada a configurar
                        if (entry == router.f()?.p) return Unit
                    }
                    options.d = a.a_2.D(router.g()).o.a
                    options.e = true
                }

            }
            else -> {
                val listEntry: s1.J_2 = receiver as s1.J_2
                val options: s1.z_2 = argument as s1.z_2
                val entry = value as s1.h_2
                val entryData: v1.c_2 = entry.u
                val content = entry.o
                if (content != null) {
                    val replacement = listEntry.c(content, entryData.a(), options)
                    if (replacement != null) {
                        return if (replacement == content) entry else listEntry.b().b(
                            replacement, replacement.a(entryData.a())
                        )
                    }
                }
                return null

            }
        }

        return Unit
    }

}
