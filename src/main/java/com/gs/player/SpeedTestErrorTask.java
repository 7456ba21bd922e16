/*
 * Routes an exception to one of two SpeedTestActivity error displays when run: code 0 reports a
 * ping failure, and any other code reports a failure to start the test.
 */
package com.gs.player;

// Runnable for error handling
public final class SpeedTestErrorTask implements Runnable {
    public final int action;
    public final SpeedTestActivity activity;
    /**
     * Passed unchanged to whichever handler the action selects.
     */
    public final Exception error;

    public SpeedTestErrorTask(SpeedTestActivity activity, Exception error, int action) {
        this.action = action;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SpeedTestActivity.showPingError(activity, error);
                break;
            default:
                SpeedTestActivity.showStartTestError(activity, error);
                break;
        }
    }
}
