package com.gs.player;

import android.view.View;

public final class MainFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final MainActivity activity;

    public MainFocusListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                MainActivity.pauseSeriesScroll(this.activity, z);
                return;
            default:
                MainActivity.pauseMoviesScroll(this.activity, z);
                return;
        }
    }
}
