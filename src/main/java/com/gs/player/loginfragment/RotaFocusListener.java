/*
 * Uses one focus-listener class for three option views of a RotaFragment and picks the static
 * handler by the id given at construction.
 */
package com.gs.player.loginfragment;

import android.view.View;

public final class RotaFocusListener implements View.OnFocusChangeListener {
    public final int id;
    public final RotaFragment fragment;

    public RotaFocusListener(RotaFragment rotaFragment, int i) {
        this.id = i;
        this.fragment = rotaFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Ids 0 and 1 go to the first and second handlers; any other value, not only 2, falls
        // through to the third, and each handler gets the view and its new focus state.
        switch (this.id) {
            case 0:
                RotaFragment.onFirstOptionFocusChange(this.fragment, view, z);
                return;
            case 1:
                RotaFragment.onSecondOptionFocusChange(this.fragment, view, z);
                return;
            default:
                RotaFragment.onThirdOptionFocusChange(this.fragment, view, z);
                return;
        }
    }
}
