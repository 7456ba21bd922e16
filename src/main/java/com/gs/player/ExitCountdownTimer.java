package com.gs.player;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class ExitCountdownTimer extends CountDownTimer {
    final TextView messageView;
    final Dialog dialog;
    final MainActivity activity;

    public ExitCountdownTimer(TextView textView, Dialog dialog, MainActivity activity) {
        super(10000L, 1000L);
        this.messageView = textView;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long remainingSeconds = millisUntilFinished / 1000;
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText("Aplicativo bloqueado será fechado em " + remainingSeconds + " segundos...");
        }
    }
}
