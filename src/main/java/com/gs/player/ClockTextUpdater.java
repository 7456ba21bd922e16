/*
 * Writes the current time and date into two TextViews and is meant to be posted to the UI thread
 * by the clock timer tasks. Both switch branches give the same output: the time as 24-hour
 * HH:mm:ss in the device locale, and the date as weekday, day, short month and year in Brazilian
 * Portuguese.
 */
package com.gs.player;

import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ClockTextUpdater implements Runnable {

   public final TextView dateView;
   public final TextView timeView;
   /**
    * Selects a switch branch, but case 0 and every other value produce the same text.
    */
   public final int index;

   public ClockTextUpdater(TextView timeView, TextView dateView, int index) {
      this.index = index;
      this.timeView = timeView;
      this.dateView = dateView;
   }

   @Override
   public final void run() {
      TextView dateView = this.dateView;
      TextView timeView = this.timeView;
      int type = this.index;
      switch (type) {
         case 0: {
            // One Calendar snapshot feeds both views, so the time and date come from the same
            // instant even at midnight.
            Calendar calendar = Calendar.getInstance();
            timeView.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(calendar.getTime()));
            dateView.setText(new SimpleDateFormat("EEEE, d MMM. yyyy", new Locale("pt", "BR")).format(calendar.getTime()));
            return;
         }
         default: {
            Calendar calendar2 = Calendar.getInstance();
            DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            DateFormat dateFormat = new SimpleDateFormat("EEEE, d MMM. yyyy", new Locale("pt", "BR"));
            timeView.setText(timeFormat.format(calendar2.getTime()));
            dateView.setText(dateFormat.format(calendar2.getTime()));
            return;
         }
      }
   }
}
