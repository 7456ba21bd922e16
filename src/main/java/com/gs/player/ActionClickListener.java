package com.gs.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object store;
    public final Object dialogRef;
    public final Object payload;
    public final Object host;

    public ActionClickListener(SharedPreferences sharedPrefs, h.g_2 loadingDialog,
                               String versionName, Context context) {
        this.mode = 1;
        this.store = sharedPrefs;
        this.dialogRef = loadingDialog;
        this.payload = versionName;
        this.host = context;
    }

    public ActionClickListener(Object payload, Object store, Object host, Object dialogRef, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.store = store;
        this.host = host;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditText editText = (EditText) payload;
                SharedPreferences sharedPrefs = (SharedPreferences) store;
                MainActivity activity = (MainActivity) host;
                h.g_2 loadingDialog = (h.g_2) dialogRef;
                int entryIndex = MainActivity.defaultIndex;
                String password = editText.getText().toString();
                if (password.length() > 0) {
                    sharedPrefs.edit().putString("senha_adulto", password).apply();
                    MainActivity.showToast(activity, "Senha criada com sucesso!", false);
                    loadingDialog.dismiss();
                } else {
                    editText.setError("Digite uma senha");
                    MainActivity.showToast(activity, "Por favor, digite uma senha válida!", true);
                }
                break;

            case 1:
                SharedPreferences sharedPrefs2 = (SharedPreferences) store;
                h.g_2 loadingDialog2 = (h.g_2) dialogRef;
                String versionName = (String) payload;
                Context context = (Context) host;
                int localVersion = SplashActivity.INITIAL_STATE;
                SharedPreferences.Editor editor = sharedPrefs2.edit();
                editor.putString("skipped_version", versionName);
                editor.apply();
                loadingDialog2.dismiss();
                Log.d("Versao", "Usuário optou por pular versão: " + versionName);
                SplashActivity splashActivity = null;
                if (context instanceof SplashActivity) {
                    var splash = (SplashActivity) context;
                    splashActivity = splash;
                }
                if (splashActivity != null) {
                    splashActivity.checkSavedLogin();
                }
                break;

            default:
                // Applies the chosen track as a selection override, then closes the settings window
                r1.e trackAdapter = (r1.e) payload;
                h0.M_2 playerRef = (h0.M_2) store;
                h0.T_2 trackGroup = (h0.T_2) host;
                r1.n_2 trackInfo = (r1.n_2) dialogRef;
                N0.e player = (N0.e) playerRef;
                if (player.d(29)) {
                    p0.C_2 exoPlayer = (p0.C_2) player;
                    C0.n_2 currentParameters = exoPlayer.G();
                    currentParameters.getClass();
                    C0.m_2 builder = new C0.m_2(currentParameters);
                    h0.U_2 override = new h0.U_2(trackGroup, e3.G_2.m(trackInfo.b));
                    h0.T_2 overrideGroup = override.a;
                    builder.a(overrideGroup.c);
                    builder.s.put(overrideGroup, override);
                    builder.d(trackInfo.a.b.c);
                    exoPlayer.V(new C0.n_2(builder));
                    String trackName = trackInfo.c;
                    switch (trackAdapter.c) {
                        case 0:
                            trackAdapter.d.s.b[1] = trackName;
                            break;
                        default:
                            break;
                    }
                    trackAdapter.b.x.dismiss();
                }
                break;
        }
    }
}
