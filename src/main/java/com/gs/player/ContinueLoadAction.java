package com.gs.player;

import android.widget.TextView;

import java.util.ArrayList;

public final class ContinueLoadAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ArrayList items;
    public final MainActivity activity;
    public final TextView textView;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final kotlin.jvm.functions.Function0 continuation;

    public ContinueLoadAction(int index, kotlin.jvm.functions.Function0 continuation, TextView textView,
                              MainActivity activity, androidx.appcompat.app.AlertDialog dialog, ArrayList items) {
        this.index = index;
        this.items = items;
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        MainActivity.Companion.runSteps(this.index + 1, this.continuation, this.textView,
                this.activity, this.dialog, this.items);
        return v3.l_2.a;
    }
}
