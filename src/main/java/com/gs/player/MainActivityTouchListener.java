package com.gs.player;

import android.view.MotionEvent;
import android.view.View;

public final class MainActivityTouchListener implements View.OnTouchListener {
    public final int mode;
    public final MainActivity activity;

    public MainActivityTouchListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int entryIndex = MainActivity.defaultIndex;
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        mainActivity.restartAutoScroll();
                    }
                } else {
                    mainActivity.stopAutoScroll();
                }
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                int entryIndex2 = MainActivity.defaultIndex;
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1 || action2 == 3) {
                        mainActivity2.restartAutoScroll();
                    }
                } else {
                    mainActivity2.stopAutoScroll();
                }
                break;
        }
        return false;
    }
}
