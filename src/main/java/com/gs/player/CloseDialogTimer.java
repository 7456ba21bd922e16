/*
 * Shows a 2.5-second countdown in a TextView, then dismisses the dialog and runs the callback.
 */
package com.gs.player;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class CloseDialogTimer extends CountDownTimer {
   
   final TextView textView;
   final androidx.appcompat.app.AlertDialog dialog;
   final kotlin.jvm.functions.Function0 onFinish;

    public CloseDialogTimer(TextView textView, androidx.appcompat.app.AlertDialog dialog, kotlin.jvm.functions.Function0 onFinish) {
        // 2500 ms in total, with a tick about every 1000 ms.
        super(2500, 1000);
        this.textView = textView;
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFinish() {
        // The dialog is dismissed before the callback runs.
        dialog.dismiss();
        onFinish.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so about 2500 ms left shows "2s" and about 1500 ms shows
        // "1s".
        textView.setText("Fechando em " + (millisUntilFinished / 1000) + "s");
    }
}
