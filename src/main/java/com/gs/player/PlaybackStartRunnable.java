package com.gs.player;

import android.content.SharedPreferences;

public final class PlaybackStartRunnable implements Runnable {
    public final int mode;
    public final h.i target;
    public final String urlOne;
    public final String urlTwo;
    public final String urlThree;
    public final String urlFour;
    public final String urlFive;
    public final String pinCode;
    public final SharedPreferences preferences;

    public PlaybackStartRunnable(h.i target, String urlOne, String urlTwo,
                                 String urlThree, String urlFour, String urlFive,
                                 String pinCode, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.target = target;
        this.urlOne = urlOne;
        this.urlTwo = urlTwo;
        this.urlThree = urlThree;
        this.urlFour = urlFour;
        this.urlFive = urlFive;
        this.pinCode = pinCode;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PlayerActivity.startPingTask((PlayerActivity) target, urlOne, urlTwo, urlThree, urlFour, urlFive, pinCode, preferences);
                break;
            default:
                PlayngVodActivity.startPingTask((PlayngVodActivity) target, urlOne, urlTwo, urlThree, urlFour, urlFive, pinCode, preferences);
                break;
        }
    }
}
