package com.gs.player.adapters;

import android.view.View;
import android.widget.BaseAdapter;

import com.gs.player.room.ChannelCategoryEntity;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseAdapter adapter;
    public final int position;
    public final Object item;

    public AdapterClickListener(BaseAdapter baseAdapter, int i, Object obj, int i2) {
        this.mode = i2;
        this.adapter = baseAdapter;
        this.position = i;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryAdapter.selectItem((CategoryAdapter) this.adapter, this.position, (ChannelCategoryEntity) this.item);
                return;
            default:
                MixedCategoryAdapter.selectItem((MixedCategoryAdapter) this.adapter, this.position, this.item);
                return;
        }
    }
}
