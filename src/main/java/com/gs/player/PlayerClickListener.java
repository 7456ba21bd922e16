/*
 * Click handler for the VOD player's episode buttons. The index picks the direction, and the
 * stored title, image, description, genre and year are passed on to the activity's static helpers.
 */
package com.gs.player;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {

   public final String genre;
   public final String name;
   public final int index;
   public final String description;
   public final PlayngVodActivity activity;
   public final String imageUrl;
   public final String year;

   /**
    * The values are captured when the listener is built and are passed unchanged on every click.
    */
   public PlayerClickListener(PlayngVodActivity activity, String name, String imageUrl, String description, String genre, String year, int index) {
      this.index = index;
      this.activity = activity;
      this.name = name;
      this.imageUrl = imageUrl;
      this.description = description;
      this.genre = genre;
      this.year = year;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 goes to the next episode. Every other value, not just 1, goes to the previous
      // episode.
      switch (index) {
         case 0:
            PlayngVodActivity.playNextEpisodeLink(activity, name, imageUrl, description, genre, year);
            return;
         default:
            PlayngVodActivity.playPreviousEpisode(activity, name, imageUrl, description, genre, year);
            return;
      }
   }
}
