/*
 * Click handler for a series play button. If hasNextEpisode is true, it saves the series as
 * recently watched and starts PlayngVodActivity with the episode at currentIndex and the full
 * episode list. Otherwise it shows a toast saying every episode was watched. All inputs are fixed
 * when the listener is built.
 */
package com.gs.player;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.SeriesEpisode;
import app.model.SeriesInfo;

public final class SeriesPlayClickListener implements 
        View.OnClickListener {

    /**
     * Set by the creator; onClick does no bounds check, so when this is true, currentIndex must be
     * a valid position in episodes.
     */
    public final boolean hasNextEpisode;
    public final VodsDetailsActivity activity;
    public final String seriesId;
    public final SeriesInfo series;
    /**
     * Raw list whose items are cast to SeriesEpisode on click; any other element type throws
     * ClassCastException.
     */
    public final ArrayList episodes;
    public final int currentIndex;
    /**
     * Appears only in the log output.
     */
    public final int lastIndex;

    public SeriesPlayClickListener(
            boolean hasNextEpisode,
            VodsDetailsActivity activity,
            String seriesId,
            SeriesInfo series,
            ArrayList episodes,
            int currentIndex,
            int lastIndex
    ) {
        this.hasNextEpisode = hasNextEpisode;
        this.activity = activity;
        this.seriesId = seriesId;
        this.series = series;
        this.episodes = episodes;
        this.currentIndex = currentIndex;
        this.lastIndex = lastIndex;
    }

   @Override
   public final void onClick(View view) {
      boolean hasNextEpisode = this.hasNextEpisode;
      VodsDetailsActivity activity = this.activity;
      if (hasNextEpisode) {
         String currentEpisodeName = this.series.getInfo().getName();
         if (currentEpisodeName == null) {
            // A null name is replaced with a fixed label, so the recently-watched entry always has
            // a name.
            currentEpisodeName = "Série Sem Nome";
         }
         // Saved under type "series" and seriesId before the player starts.
         VodsDetailsActivity.saveRecentlyWatched(activity, "series", this.seriesId, currentEpisodeName);
         // Positions are zero-based, so currentIndex 3 plays the fourth episode.
         SeriesEpisode nextEpisode = (SeriesEpisode) this.episodes.get(this.currentIndex);
         Intent playerIntent = new Intent(activity, PlayngVodActivity.class);
         playerIntent.putExtra("tipo", "series");
         // The "url" extra carries the episode's id.
         playerIntent.putExtra("url", nextEpisode.getId());
         playerIntent.putExtra("title", nextEpisode.getTitle());
         playerIntent.putExtra("image", this.series.getInfo().getCover());
         playerIntent.putExtra("description", nextEpisode.getInfo().getPlot());
         playerIntent.putExtra("rating", String.valueOf(this.series.getInfo().getRating()));
         // The list is copied into a new ArrayList, which goes into the Intent as a Serializable,
         // so every element must be Serializable to be delivered.
         playerIntent.putExtra("episodes", new ArrayList(this.episodes));
         // The player gets the index too, so it can locate this episode in the list it receives.
         playerIntent.putExtra("current_episode_index", this.currentIndex);
         playerIntent.putExtra("series_id", this.seriesId);
         Log.d("BTN_REPRODUZIR", "seriesId: " + this.seriesId + " | lastIndex: " + this.lastIndex + " | nextEpisodeIndex: " + this.currentIndex);
         Log.d("BTN_REPRODUZIR", "hasNextEpisode: " + this.hasNextEpisode + " | Total: " + this.episodes.size());
         Log.d("SERIES_DETAILS", "Iniciando episódio: " + nextEpisode.getTitle());
         activity.startActivity(playerIntent);
         return;
      }
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(activity, "Você já assistiu todos os episódios!", 0).show();
   }
}
