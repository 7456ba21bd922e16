/*
 * Turns the keyboard's Done action, or an Enter key-down event, into a focus move onto the given
 * layout and reports the action as consumed; any other action is left to the text view's default
 * handling.
 */
package com.gs.player;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Listener class for editor actions
public final class EditorActionFocusListener implements TextView.OnEditorActionListener {
    public final RelativeLayout layout;

    public EditorActionFocusListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Check for "Done" action or an Enter key press
        if (actionId != EditorInfo.IME_ACTION_DONE &&
            (event == null ||
             event.getKeyCode() != KeyEvent.KEYCODE_ENTER ||
             event.getAction() != KeyEvent.ACTION_DOWN)) {
            // A null event gets through only when actionId is Done, and returning false means the
            // action was not consumed here.
            return false;
        }
        layout.requestFocus();
        return true;
    }
}
