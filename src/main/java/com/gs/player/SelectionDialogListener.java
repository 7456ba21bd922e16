package com.gs.player;

import android.content.DialogInterface;

import java.util.List;
import java.util.TreeMap;

public final class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final List items;
    public final TreeMap seasonMap;
    public final com.gs.player.adapters.EpisodeAdapter adapter;
    public final VodsDetailsActivity activity;

    public SelectionDialogListener(List items, TreeMap seasonMap, com.gs.player.adapters.EpisodeAdapter adapter,
                                   VodsDetailsActivity activity) {
        this.items = items;
        this.seasonMap = seasonMap;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        com.gs.player.adapters.EpisodeAdapter episodeAdapter = this.adapter;
        VodsDetailsActivity activity = this.activity;
        VodsDetailsActivity.showSeasonEpisodes(this.items, this.seasonMap, episodeAdapter, activity, index);
    }
}
