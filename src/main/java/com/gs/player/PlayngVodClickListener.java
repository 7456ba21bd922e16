package com.gs.player;

import android.view.View;

public final class PlayngVodClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayngVodActivity activity;

    public PlayngVodClickListener(PlayngVodActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayngVodActivity.seekBack10(activity);
                break;
            case 1:
                PlayngVodActivity.playNextEpisode(activity);
                break;
            case 2:
                PlayngVodActivity.togglePlayPause(activity);
                break;
            case 3:
                PlayngVodActivity.refreshPlayback(activity);
                break;
            case 4:
                activity.finish();
                break;
            case 5:
                PlayngVodActivity.seekForward10(activity);
                break;
            case 6:
                PlayngVodActivity.toggleControls(activity);
                break;
            default:
                PlayngVodActivity.toggleControls(activity);
                break;
        }
    }
}
