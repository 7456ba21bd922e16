package com.gs.player;

// Runnable class for speed test value updates
public final class SpeedTestValueTask implements Runnable {
    public final int action;
    public final Object value;
    public final long timestamp;

    public SpeedTestValueTask(int action, long timestamp, Object value) {
        this.action = action;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SpeedTestActivity.updatePingChart((SpeedTestActivity) value, timestamp);
                break;
            case 1:
                SpeedTestActivity.showPing((SpeedTestActivity) value, timestamp);
                break;
            default:
                F0.N_2 n = (F0.N_2) value;
                p0.z_2 playerRef = n.c;
                int initialState = k0.x_2.a;
                q0.d_2 player = playerRef.e.F;
                q0.a_2 currentEventTime = player.L();
                q0.c_2 presetState = new q0.c_2(currentEventTime, timestamp);
                player.M(currentEventTime, 1010, presetState);
                break;
        }
    }
}
