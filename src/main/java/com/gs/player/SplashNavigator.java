/*
 * Runnable for the splash screen: mode 0 starts authentication of the saved user, any other mode
 * opens MainActivity.
 */
package com.gs.player;

import android.content.Intent;

public final class SplashNavigator implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashActivity.authenticateSavedUser(this.activity);
                return;
            default:
                SplashActivity splashActivity = this.activity;
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                // Finishing the splash keeps it off the back stack, so Back from MainActivity does
                // not return here.
                splashActivity.finish();
                return;
        }
    }
}
