/*
 * Runs one SpeedTestActivity step chosen by an integer code: 0 runs the ping test, 1 starts the
 * download test, and any other value updates the download chart.
 */
package com.gs.player;

// Runnable class for speed test tasks
public final class SpeedTestTask implements Runnable {
    /**
     * Fixed at construction, so each instance always performs the same step.
     */
    public final int action;
    public final SpeedTestActivity activity;

    public SpeedTestTask(SpeedTestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.runPingTest();
                break;
            case 1:
                SpeedTestActivity.startDownloadTest(activity);
                break;
            default:
                SpeedTestActivity.updateDownloadChart(activity);
                break;
        }
    }
}
