package com.gs.player;

import android.widget.TextView;

import java.util.TimerTask;

public final class ClockTimerTask extends TimerTask {
    public static final int MODE = 0;
    final PlayerVodActivity activity;
    final TextView timeView;
    final TextView dateView;

    public ClockTimerTask(PlayerVodActivity activity, TextView timeView, TextView dateView) {
        this.activity = activity;
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public final void run() {
        PlayerVodActivity playerVodActivity = this.activity;
        TextView textView = this.timeView;
        TextView textView2 = this.dateView;
        playerVodActivity.runOnUiThread(new ClockTextUpdater(textView, textView2, 1));
    }
}
