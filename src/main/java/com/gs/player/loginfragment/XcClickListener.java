/*
 * Click listener shared by two XcFragment buttons: id 0 pops the navigation back stack and any
 * other id runs the fragment's login handler.
 */
package com.gs.player.loginfragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class XcClickListener implements View.OnClickListener {
    public final int id;
    public final XcFragment fragment;

    public XcClickListener(XcFragment xcFragment, int i) {
        this.id = i;
        this.fragment = xcFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default:
                XcFragment.onLoginClick(this.fragment);
                return;
        }
    }
}
