/*
 * Runnable that passes its two stored strings to SplashActivity.loadSavedDns; both mode branches
 * make the same call, so the mode does not change what happens.
 */
package com.gs.player;

public final class SplashTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;
    public final String text1;
    public final String text2;

    /**
     * The mode comes last here, after the two strings, unlike the other listeners.
     */
    public SplashTask(SplashActivity splashActivity, String str, String str2, int i) {
        this.mode = i;
        this.activity = splashActivity;
        this.text1 = str;
        this.text2 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.loadSavedDns(this.text1, this.text2);
                return;
            default:
                this.activity.loadSavedDns(this.text1, this.text2);
                return;
        }
    }
}
