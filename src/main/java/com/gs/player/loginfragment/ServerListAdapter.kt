package com.gs.player.loginfragment

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gs.player.R
import com.gs.player.server.ServerDetail
import com.gs.player.server.Servidor

// Lista de servidores do painel em ServerSelect; um clique entrega o Servidor ao callback
class ServerListAdapter(
    private var servidores: List<Servidor>,
    private val prefs: SharedPreferences,
    private val callback: ServerClickCallback
) : RecyclerView.Adapter<ServerDetail>() {

    interface ServerClickCallback : (Any?) -> Any?

    private var isMaintenance = false

    fun updateServers(novos: List<Servidor>, maintenance: Boolean) {
        servidores = novos
        isMaintenance = maintenance
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerDetail =
        ServerDetail(LayoutInflater.from(parent.context).inflate(R.layout.item_sv, parent, false))

    override fun getItemCount(): Int = servidores.size

    override fun onBindViewHolder(holder: ServerDetail, position: Int) {
        val servidor = servidores[position]
        holder.nome.text = if (isMaintenance) "${servidor.nome} (manutenção)" else servidor.nome
        holder.quantidade.text = if (servidor.disponivel) "Disponíveis: ${servidor.quantidade}" else "Indisponível"
        holder.itemView.isEnabled = servidor.disponivel
        holder.itemView.setOnClickListener(ServerClickListener(holder, this, position, callback))
    }

    companion object {
        @JvmStatic
        fun onServerSelected(holder: ServerDetail, adapter: ServerListAdapter, servidorSelecionado: Int, callback: ServerClickCallback) {
            callback(adapter.servidores[servidorSelecionado])
        }
    }
}
