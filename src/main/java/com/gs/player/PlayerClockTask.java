/*
 * TimerTask for the player screen's clock. Each run posts two updates to the UI thread: one for
 * each time view, both sharing the same date view.
 */
package com.gs.player;

import android.widget.TextView;

import java.util.TimerTask;


public final class PlayerClockTask extends TimerTask {
   public static final int TIME_INDEX;
   final PlayerActivity activity;
   final TextView txtTime;
   final TextView txtTime2;
   final TextView txtDate;

   public PlayerClockTask(PlayerActivity activity, TextView txtTime, TextView txtTime2, TextView txtDate) {
      super();
      this.activity = activity;
      this.txtTime = txtTime;
      this.txtTime2 = txtTime2;
      this.txtDate = txtDate;
   }

   @Override
   public final void run() {
      activity.runOnUiThread(new ClockTextUpdater(this.txtTime, this.txtDate, 1));
      // The second Runnable writes the date view again and reads its own Calendar, so the two time
      // views can differ by the gap between the runs.
      activity.runOnUiThread(new ClockTextUpdater(this.txtTime2, this.txtDate, 1));
   }

   static {
      TIME_INDEX = 0;
   }
}
