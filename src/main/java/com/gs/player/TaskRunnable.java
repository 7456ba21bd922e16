package com.gs.player;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object view;
    public final Object state;
    public final Object callback;

    public TaskRunnable(Object owner, Object view, Object state, Object callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                TextView textView = (TextView) view;
                androidx.appcompat.app.AlertDialog loadingDialog = (androidx.appcompat.app.AlertDialog) state;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) callback;
                mainActivity.getClass();
                textView.setVisibility(View.VISIBLE);
                new CloseDialogTimer(textView, loadingDialog, callback2).start();
                break;

            case 1:
                SplashActivity.handlePinLogin((SplashActivity) owner, (String) view, (String) state, (String) callback);
                break;

            case 2:
                JSONArray dnsServers = (JSONArray) owner;
                SplashActivity splashActivity2 = (SplashActivity) view;
                String nomeUsuario = (String) state;
                String senhaUsuario = (String) callback;
                int localVersion = SplashActivity.INITIAL_STATE;
                if (dnsServers == null || dnsServers.length() <= 0) {
                    splashActivity2.showServerError("Nenhum DNS encontrado para esse PIN");
                    splashActivity2.goToLoginActivity();
                } else {
                    splashActivity2.checkDnsServers(dnsServers, nomeUsuario, senhaUsuario);
                }
                break;

            default:
                break;
        }
    }
}
