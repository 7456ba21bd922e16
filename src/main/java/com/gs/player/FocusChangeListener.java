package com.gs.player;

import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;

    public FocusChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                int entryIndex = PlayerActivity.DEFAULT_VALUE;
                if (hasFocus) {
                    view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200L);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                }
                break;
            case 1:
                if (hasFocus) {
                    view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200L);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L);
                }
                break;
            case 2:
                int index = com.gs.player.adapters.ChannelAdapter.VISIBLE;
                ViewParent viewParent = view.getParent();
                GridView gridView = viewParent instanceof GridView ? (GridView) viewParent : null;
                if (hasFocus) {
                    view.setBackgroundResource(DrawableIds.bg_categoria_focado);
                    if (gridView != null) {
                        gridView.post(new com.gs.player.adapters.GridCenterRunnable(gridView, view, 2));
                    }
                } else {
                    view.setBackgroundResource(0);
                }
                break;
            case 3:
                ViewParent viewParent2 = view.getParent();
                GridView gridView3 = viewParent2 instanceof GridView ? (GridView) viewParent2 : null;
                if (hasFocus) {
                    view.setBackgroundResource(DrawableIds.bg_categoria_focado);
                    if (gridView3 != null) {
                        gridView3.post(new com.gs.player.adapters.GridCenterRunnable(gridView3, view, 3));
                    }
                } else {
                    view.setBackgroundResource(0);
                }
                break;
            case 4:
                int index2 = com.gs.player.adapters.VodContentAdapter.VISIBLE;
                ViewParent viewParent3 = view.getParent();
                GridView gridView4 = viewParent3 instanceof GridView ? (GridView) viewParent3 : null;
                if (hasFocus) {
                    view.setBackgroundResource(DrawableIds.bg_categoria_focado);
                    if (gridView4 != null) {
                        gridView4.post(new com.gs.player.adapters.GridCenterRunnable(gridView4, view, 4));
                    }
                } else {
                    view.setBackgroundResource(0);
                }
                break;
            case 5:
                if (hasFocus) {
                    view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200L).start();
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                }
                break;
            case 6:
                if (hasFocus) {
                    view.setBackgroundResource(DrawableIds.box_focused);
                } else {
                    view.setBackgroundResource(DrawableIds.btnn);
                }
                break;
            default:
                if (hasFocus) {
                    view.setBackgroundResource(DrawableIds.box_focused);
                } else {
                    view.setBackgroundResource(DrawableIds.btnn);
                }
                break;
        }
    }
}
