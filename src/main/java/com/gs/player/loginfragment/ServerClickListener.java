package com.gs.player.loginfragment;

import android.view.View;

import com.gs.player.server.ServerDetail;

public final class ServerClickListener implements View.OnClickListener {

    public final ServerDetail source;
    public final ServerListAdapter adapter;
    public final int servidorSelecionado;
    public final ServerListAdapter.ServerClickCallback callback;

    public ServerClickListener(ServerDetail serverDetail, ServerListAdapter adapter, int i, ServerListAdapter.ServerClickCallback callback) {
        this.source = serverDetail;
        this.adapter = adapter;
        this.servidorSelecionado = i;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServerListAdapter.onServerSelected(this.source, this.adapter, this.servidorSelecionado, this.callback);
    }
}
