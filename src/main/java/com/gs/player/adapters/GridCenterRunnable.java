/*
 * Runnable that scrolls a GridView so a given item view is vertically centered;
 * CategoryFocusListener posts it after a cell gains focus. All five branches run the same
 * computation, the mode only choosing which copy runs.
 */
package com.gs.player.adapters;

import android.view.View;
import android.widget.GridView;

public final class GridCenterRunnable implements Runnable {
    public final int mode;
    public final GridView grid;
    public final View itemView;

    public GridCenterRunnable(GridView gridView, View view, int i) {
        this.mode = i;
        this.grid = gridView;
        this.itemView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = CategoryAdapter.DEFAULT_POSITION;
                GridView gridView = this.grid;
                View view = this.itemView;
                // The item's adapter position is placed with its top at half the grid height minus
                // half its own height: a 600 px grid and a 100 px item give 300 - 50 = 250,
                // putting the item's center at 300.
                gridView.setSelectionFromTop(gridView.getPositionForView(view), (gridView.getHeight() / 2) - (view.getHeight() / 2));
                return;
            case 1:
                int i2 = MixedCategoryAdapter.DEFAULT_POSITION;
                GridView gridView2 = this.grid;
                View view2 = this.itemView;
                gridView2.setSelectionFromTop(gridView2.getPositionForView(view2), (gridView2.getHeight() / 2) - (view2.getHeight() / 2));
                return;
            case 2:
                int i3 = ChannelAdapter.VISIBLE;
                GridView gridView3 = this.grid;
                View view3 = this.itemView;
                gridView3.setSelectionFromTop(gridView3.getPositionForView(view3), (gridView3.getHeight() / 2) - (view3.getHeight() / 2));
                return;
            case 3:
                GridView gridView4 = this.grid;
                View view4 = this.itemView;
                gridView4.setSelectionFromTop(gridView4.getPositionForView(view4), (gridView4.getHeight() / 2) - (view4.getHeight() / 2));
                return;
            // Default covers mode 4 and any unlisted value; integer division rounds down, and an
            // item taller than the grid gives a negative offset.
            default:
                int i4 = VodContentAdapter.VISIBLE;
                GridView gridView5 = this.grid;
                View view5 = this.itemView;
                gridView5.setSelectionFromTop(gridView5.getPositionForView(view5), (gridView5.getHeight() / 2) - (view5.getHeight() / 2));
                return;
        }
    }
}
