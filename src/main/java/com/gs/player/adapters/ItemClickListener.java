package com.gs.player.adapters;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final n3.a_2 episode;
    public final EpisodeAdapter.EpisodeViewHolder holder;
    public final String label;
    public final float value;

    public ItemClickListener(EpisodeAdapter episodeAdapter, n3.a_2 seriesEpisode, EpisodeAdapter.EpisodeViewHolder episodeViewHolder, String str, float f) {
        this.adapter = episodeAdapter;
        this.episode = seriesEpisode;
        this.holder = episodeViewHolder;
        this.label = str;
        this.value = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpisodeAdapter episodeAdapter = this.adapter;
        n3.a_2 seriesEpisode = this.episode;
        EpisodeAdapter.onEpisodeClick(episodeAdapter, seriesEpisode, this.holder, this.label, this.value);
    }
}
