/*
 * TimerTask for the main screen's clock. Each run happens on the timer's thread, so it posts the
 * view update to the activity's UI thread.
 */
package com.gs.player;

import android.widget.TextView;

import java.util.TimerTask;

public final class MainClockTask extends TimerTask {

   public static final int TIME_INDEX;
   final MainActivity activity;
   final TextView txtTime;
   final TextView txtDate;

    public MainClockTask(MainActivity activity, TextView txtTime, TextView txtDate) {
        super();
        this.activity = activity;
        this.txtTime = txtTime;
        this.txtDate = txtDate;
    }

   @Override
   public final void run() {
      // Index 0 picks the first ClockTextUpdater branch, whose output matches the other branch.
      activity.runOnUiThread(new ClockTextUpdater(this.txtTime, this.txtDate, 0));
   }

   static {
      TIME_INDEX = 0;
   }
}
