package com.gs.player;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CloseDialogTimer extends CountDownTimer {
   
   final TextView textView;
   final h.g_2 dialog;
   final H3.a_2 onFinish;

    public CloseDialogTimer(TextView textView, h.g_2 dialog, H3.a_2 onFinish) {
        super(2500, 1000);
        this.textView = textView;
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFinish() {
        dialog.dismiss();
        onFinish.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        textView.setText("Fechando em " + (millisUntilFinished / 1000) + "s");
    }
}
