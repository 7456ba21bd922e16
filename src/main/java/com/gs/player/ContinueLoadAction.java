package com.gs.player;

import android.widget.TextView;

import java.util.ArrayList;

public final class ContinueLoadAction implements H3.a_2 {
    public final int index;
    public final ArrayList items;
    public final MainActivity activity;
    public final TextView textView;
    public final h.g_2 dialog;
    public final H3.a_2 continuation;

    public ContinueLoadAction(int index, H3.a_2 continuation, TextView textView,
                              MainActivity activity, h.g_2 dialog, ArrayList items) {
        this.index = index;
        this.items = items;
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        MainActivity.runUpdateStep(this.index + 1, this.continuation, this.textView,
                this.activity, this.dialog, this.items);
        return v3.l_2.a;
    }
}
