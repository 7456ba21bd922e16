/*
 * Sends every key event from its view to the VOD activity's seek handler.
 */
package com.gs.player;

import android.view.KeyEvent;
import android.view.View;

public final class PlayerKeyListener implements View.OnKeyListener {

   public final PlayngVodActivity activity;

   // Construtor
   public PlayerKeyListener(PlayngVodActivity activity) {
      this.activity = activity;
   }

   /**
    * The boolean returned tells Android whether the key was consumed; true stops further dispatch
    * of the event.
    */
   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // Passa os parâmetros para a função handleSeekKey
      return PlayngVodActivity.handleSeekKey(this.activity, keyCode, event);
   }
}
