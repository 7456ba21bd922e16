package com.gs.player;

import android.widget.LinearLayout;

public final class LayoutRunnable implements Runnable {
    public final int mode;
    public final LinearLayout layout;
    public final PlayerActivity activity;

    public LayoutRunnable(LinearLayout layout, PlayerActivity activity, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PlayerActivity.hideOverlayLayout(layout, activity);
                break;
            case 1:
                PlayerActivity.hideChannelOverlay(layout, activity);
                break;
            default:
                PlayerActivity.hideChannelControls(layout, activity);
                break;
        }
    }
}
