package com.gs.player.server

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gs.player.ViewIds

// Item da lista de servidores (item_sv)
class ServerDetail(view: View) : RecyclerView.ViewHolder(view) {
    val nome: TextView = view.findViewById(ViewIds.servidor_Name)
    val quantidade: TextView = view.findViewById(ViewIds.servidor_Quantidade)
}
