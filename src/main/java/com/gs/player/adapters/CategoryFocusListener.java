/*
 * Focus listener for category cells that swaps the label's background between focused and
 * unfocused drawables and, on focus gain, posts a task that scrolls the enclosing grid so the cell
 * sits in its middle. Mode 0 and every other mode behave alike, differing only in passing mode 0
 * or 1 to GridCenterRunnable.
 */
package com.gs.player.adapters;

import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.TextView;

import com.gs.player.DrawableIds;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final TextView label;

    public CategoryFocusListener(TextView textView, int i) {
        this.mode = i;
        this.label = textView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                int i = CategoryAdapter.DEFAULT_POSITION;
                ViewParent parent = view.getParent();
                // Centering needs the cell's direct parent to be a GridView; otherwise the
                // background still changes but no scroll happens.
                GridView gridView = parent instanceof GridView ? (GridView) parent : null;
                if (z) {
                    this.label.setBackgroundResource(DrawableIds.bg_categoria_focado2);
                    if (gridView != null) {
                        // Posting defers centering until the grid has finished handling the
                        // current focus change, so position and heights are read afterwards.
                        gridView.post(new GridCenterRunnable(gridView, view, 0));
                        return;
                    }
                    return;
                }
                this.label.setBackgroundResource(DrawableIds.bg_categoria_desfocado);
                return;
            default:
                int i2 = MixedCategoryAdapter.DEFAULT_POSITION;
                ViewParent parent2 = view.getParent();
                GridView gridView2 = parent2 instanceof GridView ? (GridView) parent2 : null;
                if (z) {
                    this.label.setBackgroundResource(DrawableIds.bg_categoria_focado2);
                    if (gridView2 != null) {
                        gridView2.post(new GridCenterRunnable(gridView2, view, 1));
                        return;
                    }
                    return;
                }
                this.label.setBackgroundResource(DrawableIds.bg_categoria_desfocado);
                return;
        }
    }
}
