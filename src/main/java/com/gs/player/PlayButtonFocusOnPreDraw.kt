/*
 * Gives the owner's play button focus just before drawing, removing itself first so it fires only
 * once.
 */
package com.gs.player

import android.view.ViewTreeObserver

class PlayButtonFocusOnPreDraw(private val owner: VodsDetailsActivity) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        owner.btnReproduzir.viewTreeObserver.removeOnPreDrawListener(this)
        owner.btnReproduzir.requestFocus()
        return true
    }
}
