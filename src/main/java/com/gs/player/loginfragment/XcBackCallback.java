/*
 * Back-press handler for an XcFragment that, while enabled, replaces the default back action by
 * logging and popping the fragment's navigation back stack.
 */
package com.gs.player.loginfragment;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

public final class XcBackCallback extends OnBackPressedCallback {
    final XcFragment fragment;

    public XcBackCallback(XcFragment xcFragment) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is added to a dispatcher.
        super(true);
        this.fragment = xcFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        Log.d("XcFragment", "Voltando para RotaFragment");
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
