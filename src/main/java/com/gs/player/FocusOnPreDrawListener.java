package com.gs.player;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class FocusOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final LinearLayout installButton;

    public FocusOnPreDrawListener(LinearLayout installButton) {
        this.installButton = installButton;
    }

    @Override
    public final boolean onPreDraw() {
        installButton.getViewTreeObserver().removeOnPreDrawListener(this);
        installButton.requestFocus();
        return true;
    }
}
