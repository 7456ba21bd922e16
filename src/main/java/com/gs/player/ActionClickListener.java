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

    public ActionClickListener(SharedPreferences sharedPrefs, androidx.appcompat.app.AlertDialog loadingDialog,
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
                androidx.appcompat.app.AlertDialog loadingDialog = (androidx.appcompat.app.AlertDialog) dialogRef;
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
                androidx.appcompat.app.AlertDialog loadingDialog2 = (androidx.appcompat.app.AlertDialog) dialogRef;
                String versionName = (String) payload;
                Context context = (Context) host;
                SharedPreferences.Editor editor = sharedPrefs2.edit();
                editor.putString("skipped_version", versionName);
                editor.apply();
                loadingDialog2.dismiss();
                Log.d("Versao", "Usuário optou por pular versão: " + versionName);
                SplashActivity splashActivity = null;
                if (context instanceof SplashActivity) {
                    splashActivity = (SplashActivity) context;
                }
                if (splashActivity != null) {
                    splashActivity.checkSavedLogin();
                }
                break;

            default:
                break;
        }
    }
}
