package com.gs.player

import android.view.ViewTreeObserver

class FocusOnPreDrawListener2(private val owner: VodsDetailsActivity) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        owner.btnReproduzir.viewTreeObserver.removeOnPreDrawListener(this)
        owner.btnReproduzir.requestFocus()
        return true
    }
}
