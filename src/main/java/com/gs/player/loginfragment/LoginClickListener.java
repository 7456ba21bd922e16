package com.gs.player.loginfragment;

import android.view.View;

import com.gs.player.server.ServerDetail;

public final class LoginClickListener implements View.OnClickListener {

    public final ServerDetail source;
    public final LoginHelper helper;
    public final int servidorSelecionado;
    public final LoginHelper.LoginHelperCallback callback;

    public LoginClickListener(ServerDetail serverDetail, LoginHelper loginHelper, int i, LoginHelper.LoginHelperCallback loginHelperCallback) {
        this.source = serverDetail;
        this.helper = loginHelper;
        this.servidorSelecionado = i;
        this.callback = loginHelperCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginHelper.onServerSelected(this.source, this.helper, this.servidorSelecionado, this.callback);
    }
}
