/*
 * Focus listener that forwards each focus change to MainActivity, passing true on gain and false
 * on loss; mode 0 drives pauseSeriesScroll and every other mode drives pauseMoviesScroll.
 */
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
                this.activity.pauseSeriesScroll(z);
                return;
            default:
                this.activity.pauseMoviesScroll(z);
                return;
        }
    }
}
