package com.gs.player.loginfragment;

import android.util.Log;

import common.Closeables;

import navigation.BackPressCallback;

public final class XcBackCallback extends BackPressCallback {
    final XcFragment fragment;

    public XcBackCallback(XcFragment xcFragment) {
        super(true);
        this.fragment = xcFragment;
    }

    @Override // navigation.BackPressCallback
    public final void handleOnBackPressed() {
        Log.d("XcFragment", "Voltando para RotaFragment");
        Closeables.navigatorOf(this.fragment).goBack();
    }
}
