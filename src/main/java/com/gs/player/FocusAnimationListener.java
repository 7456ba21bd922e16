/*
 * Focus listener whose mode decides how target and payload are cast and used on each focus change:
 * mode 0 passes them to MainActivity.showFocusTooltip, mode 1 animates the view and reschedules a
 * Handler task, and any other mode passes them to ServerSelect.onRefreshFocusChange.
 */
package com.gs.player;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.gs.player.server.ServerSelect;

public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final int mode;
    /**
     * Must match the mode: a MainActivity, a Handler or an ObjectAnimator, otherwise the cast
     * throws ClassCastException on the first focus change.
     */
    public final Object target;
    public final Object payload;

    public FocusAnimationListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                MainActivity.showFocusTooltip((MainActivity) this.target, (String) this.payload, view, z);
                return;
            case 1:
                Handler handler = (Handler) this.target;
                Runnable layoutRunnable = (Runnable) this.payload;
                int i = PlayerActivity.DEFAULT_VALUE;
                // On focus gain the view grows to 1.07 scale over 150 ms; removing callbacks
                // before postDelayed keeps a single pending run, due 8000 ms after the latest
                // focus gain.
                if (z) {
                    view.animate().scaleX(1.07f).scaleY(1.07f).setDuration(150L).start();
                    view.setBackgroundResource(DrawableIds.border7_focused);
                    handler.removeCallbacks(layoutRunnable);
                    handler.postDelayed(layoutRunnable, 8000L);
                    return;
                }
                // Focus loss restores scale and border but leaves that pending run in place.
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                view.setBackgroundResource(DrawableIds.border7);
                return;
            default:
                ServerSelect.onRefreshFocusChange((ObjectAnimator) this.target, (ServerSelect) this.payload, view, z);
                return;
        }
    }
}
