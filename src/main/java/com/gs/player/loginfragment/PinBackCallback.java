package com.gs.player.loginfragment;

import android.util.Log;

import common.Closeables;

import navigation.BackPressCallback;

public final class PinBackCallback extends BackPressCallback {
    final PinFragment fragment;

    public PinBackCallback(PinFragment pinFragment) {
        super(true);
        this.fragment = pinFragment;
    }

    @Override // navigation.BackPressCallback
    public final void handleOnBackPressed() {
        Log.d("PinFragment", "Voltando para RotaFragment");
        Closeables.navigatorOf(this.fragment).goBack();
    }
}
