package com.gs.player;

import android.media.AudioTrack;
import android.os.Handler;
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
                h.g_2 loadingDialog = (h.g_2) state;
                H3.a_2 callback2 = (H3.a_2) callback;
                int entryIndex = MainActivity.defaultIndex;
                mainActivity.getClass();
                textView.setVisibility(View.VISIBLE);
                new CloseDialogTimer(textView, loadingDialog, callback2).start();
                break;

            case 1:
                SplashActivity.loginWithPin((SplashActivity) owner, (String) view, (String) state, (String) callback);
                break;

            case 2:
                JSONArray dnsServers = (JSONArray) owner;
                SplashActivity splashActivity2 = (SplashActivity) view;
                String nomeUsuario = (String) state;
                String senhaUsuario = (String) callback;
                int localVersion = SplashActivity.INITIAL_STATE;
                if (dnsServers == null || dnsServers.length() <= 0) {
                    splashActivity2.showError("Nenhum DNS encontrado para esse PIN");
                    splashActivity2.goToLoginActivity();
                } else {
                    splashActivity2.checkDnsServers(dnsServers, nomeUsuario, senhaUsuario);
                }
                break;

            default:
                // Releases the audio track; the shared executor is shut down once no releases are pending
                AudioTrack audioTrack = (AudioTrack) owner;
                Y3.w_2 listener = (Y3.w_2) view;
                Handler handler = (Handler) state;
                H0.c_2 trackConfig = (H0.c_2) callback;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new F0.d_2(27, listener, trackConfig));
                    }
                    synchronized (r0.y_2.j0) {
                        if (--r0.y_2.l0 == 0) {
                            r0.y_2.k0_3.shutdown();
                            r0.y_2.k0_3 = null;
                        }
                    }
                }
                break;
        }
    }
}
