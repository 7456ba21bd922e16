/*
 * Runs one LoginGestorActivity step chosen by an integer code: 0 focuses the input and shows the
 * keyboard, 1 runs the maintenance check, 2 opens ServerSelect, and any other value refreshes the
 * Wi-Fi status. LoginGestorCallback posts code 3 when its request fails.
 */
package com.gs.player;

import android.content.Intent;

import com.gs.player.server.ServerSelect;

// Runnable for LoginGestorActivity actions
public final class LoginGestorAction implements Runnable {
    public final int action;
    public final LoginGestorActivity activity;

    public LoginGestorAction(LoginGestorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.focusInputAndShowKeyboard();
                break;
            case 1:
                LoginGestorActivity.handleMaintenanceCheck(activity);
                break;
            case 2:
                activity.startActivity(new Intent(activity, ServerSelect.class));
                // Finishing after the start takes the login screen off the back stack.
                activity.finish();
                break;
            default:
                int initialState = LoginGestorActivity.INITIAL_STATE;
                activity.updateWifiStatus();
                break;
        }
    }
}
