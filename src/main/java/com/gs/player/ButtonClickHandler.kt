package com.gs.player

import android.view.View
import com.gs.player.server.ServerSelect
import kotlin.jvm.internal.Ref

// Botão de atualizar a lista de servidores em ServerSelect
class ButtonClickHandler(
    private val mode: Int,
    private val lastRefreshTime: Ref.LongRef,
    private val select: ServerSelect
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ServerSelect.onRefreshClick(lastRefreshTime, select)
    }
}
