/*
 * Makes the given ImageButton visible when run; both switch branches set VISIBLE, so the action
 * code never changes the outcome.
 */
package com.gs.player;

import android.view.View;
import android.widget.ImageButton;

// Runnable to show ImageButton
public final class ImageButtonVisibleTask implements Runnable {
    /**
     * Chooses a switch branch in run, but every value leads to the same visibility change.
     */
    public final int action;
    public final ImageButton button;

    public ImageButtonVisibleTask(ImageButton button, int action) {
        this.action = action;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                button.setVisibility(View.VISIBLE);
                break;
            default:
                button.setVisibility(View.VISIBLE);
                break;
        }
    }
}
