package com.gs.player;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.Serializable;

public final class MovieClickListener implements View.OnClickListener {
    public final boolean isAdult;
    public final VodsDetailsActivity activity;
    public final int movieId;
    public final vod.MovieResponse info;

    public MovieClickListener(boolean isAdult, VodsDetailsActivity activity, int movieId, vod.MovieResponse info) {
        this.isAdult = isAdult;
        this.activity = activity;
        this.movieId = movieId;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        boolean adultContent = this.isAdult;
        VodsDetailsActivity activity = this.activity;
        int movieId = this.movieId;
        vod.MovieResponse info = this.info;
        if (!adultContent) {
            String movieIdStr = String.valueOf(movieId);
            String title = info.getInfo().getTitle();
            if (title == null) {
                title = "Filme Sem Nome";
            }
            activity.getClass();
            VodsDetailsActivity.saveRecentlyWatched(activity, "movie", movieIdStr, title);
            Log.d("VODS_DETAILS", "Filme ID " + movieId + " marcado como assistido recentemente");
        } else {
            Log.d("VODS_DETAILS", "Filme ID " + movieId + " não marcado como assistido (conteúdo adulto)");
        }
        Intent intent = new Intent(activity, PlayngVodActivity.class);
        intent.putExtra("tipo", "movie");
        intent.putExtra("url", String.valueOf(movieId));
        if (info.getMovieData() != null) intent.putExtra("container_extension", info.getMovieData().getContainerExtension());
        intent.putExtra("title", info.getInfo().getTitle());
        Object imageObj = info.getInfo().getImage();
        if (imageObj == null) {
            imageObj = info.getInfo().getCover();
            if (imageObj == null) {
                imageObj = "";
            }
        }
        intent.putExtra("image", imageObj.toString());
        intent.putExtra("description", info.getInfo().getPlot());
        Serializable ratingObj = info.getInfo().getRating();
        intent.putExtra("rating", ratingObj != null ? ratingObj : "0");
        Log.d("VODS_DETAILS", "Enviando filme - ID: " + movieId + ", Título: " + info.getInfo().getTitle());
        activity.startActivity(intent);
    }
}
