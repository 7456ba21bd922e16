package com.gs.player;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.gs.player.server.ServerSelect;

public final class FocusScaleTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object carrier;
    public final Object payload;

    public FocusScaleTouchListener(int mode, Object carrier, Object payload) {
        this.mode = mode;
        this.carrier = carrier;
        this.payload = payload;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                Handler handler = (Handler) carrier;
                Runnable layoutRunnable = (Runnable) payload;
                int entryIndex = PlayerActivity.DEFAULT_VALUE;
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                        view.setBackgroundResource(DrawableIds.border7);
                    }
                } else {
                    view.animate().scaleX(1.07f).scaleY(1.07f).setDuration(100L).start();
                    view.setBackgroundResource(DrawableIds.border7_focused);
                    handler.removeCallbacks(layoutRunnable);
                    handler.postDelayed(layoutRunnable, 8000L);
                }
                break;
            default:
                ObjectAnimator objectAnimator = (ObjectAnimator) carrier;
                ServerSelect serverSelect = (ServerSelect) payload;
                ServerSelect.onRefreshTouch(objectAnimator, serverSelect, view, motionEvent);
                break;
        }
        return false;
    }
}
