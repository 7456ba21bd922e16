/*
 * Runnable that finishes the details activity. Every index, listed or not, does the same, so the
 * index never changes the outcome.
 */
package com.gs.player;

public final class VodsDetailsFinishTask implements Runnable {

   public final int index;
   public final VodsDetailsActivity activity;

   public VodsDetailsFinishTask(VodsDetailsActivity activity, int index) {
      super();
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (index) {
         case 0:
            activity.finish();
            return;
         // A default placed before cases 1 and 2 is legal in Java; those labels still match
         // exactly.
         default:
            activity.finish();
            return;
         case 1:
            activity.finish();
            return;
         case 2:
            activity.finish();
            return;
      }
   }
}
