package com.gs.player;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutActionClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerActivity activity;
    public final LinearLayout layout;
    public final Handler handler;
    public final LayoutRunnable runnable;

    public LayoutActionClickListener(PlayerActivity activity, LinearLayout overlayLayout,
                                     Handler handler, LayoutRunnable hideRunnable, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = overlayLayout;
        this.handler = handler;
        this.runnable = hideRunnable;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Handler handler = this.handler;
                LayoutRunnable layoutRunnable = this.runnable;
                PlayerActivity.toggleOverlay(activity, layout, handler, layoutRunnable);
                break;
            default:
                Handler handler2 = this.handler;
                LayoutRunnable layoutRunnable2 = this.runnable;
                PlayerActivity.toggleOverlayFallback(activity, layout, handler2, layoutRunnable2);
                break;
        }
    }
}
