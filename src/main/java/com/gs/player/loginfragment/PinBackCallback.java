/*
 * Back-press handler for a PinFragment that, while enabled, replaces the default back action by
 * logging and popping the fragment's navigation back stack.
 */
package com.gs.player.loginfragment;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

public final class PinBackCallback extends OnBackPressedCallback {
    final PinFragment fragment;

    public PinBackCallback(PinFragment pinFragment) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is added to a dispatcher.
        super(true);
        this.fragment = pinFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        Log.d("PinFragment", "Voltando para RotaFragment");
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
