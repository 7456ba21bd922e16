/*
 * Runnable that performs one action on the VOD player activity, usually posted after a delay.
 * Index values 0 to 3 call the activity's helpers for the skip-episode focus and for hiding
 * controls or overlays. Index 4 and above close the player and open a new task: index 5 opens
 * server selection, and 4, 6 and any other value open the splash screen. VodsPingCallback posts it
 * with 4 to 7, and 7 falls to the default branch.
 */
package com.gs.player;

import android.content.Intent;

import com.gs.player.server.ServerSelect;

public final class PlayerNavigationTask implements Runnable {

   public final int index;
   public final PlayngVodActivity activity;

   public PlayerNavigationTask(PlayngVodActivity activity, int index) {
      super();
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // 0 a 3: ações do player; demais valores: reinicia o app na tela indicada
      switch (index) {
         case 0:
            PlayngVodActivity.focusSkipEpisode(activity);
            return;
         case 1:
            PlayngVodActivity.hideAllControls(activity);
            return;
         case 2:
            PlayngVodActivity.hideOverlayLayout(activity);
            return;
         case 3:
            PlayngVodActivity.hidePlayerOverlay(activity);
            return;
         case 4:
            Intent intent2 = new Intent(activity, SplashActivity.class);
            // NEW_TASK | CLEAR_TASK clears the whole back stack, so Back cannot return to the
            // player. finish() then closes the current activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent2);
            activity.finish();
            return;
         case 5:
            // Index 5 is the only path to server selection.
            Intent intent3 = new Intent(activity, ServerSelect.class);
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent3);
            activity.finish();
            return;
         case 6:
            Intent intent4 = new Intent(activity, SplashActivity.class);
            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent4);
            activity.finish();
            return;
         default:
            // Any index not listed, such as 7, restarts at the splash screen.
            Intent intent5 = new Intent(activity, SplashActivity.class);
            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent5);
            activity.finish();
            return;
      }
   }
}
