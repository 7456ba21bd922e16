/*
 * Click listener that closes the AppCompat alert dialog it was built with; the mode picks a
 * branch, but both branches just dismiss that dialog.
 */
package com.gs.player;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogCloseListener(androidx.appcompat.app.AlertDialog loadingDialog, int i) {
        this.mode = i;
        this.dialog = loadingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is never read, so any view wired to this listener closes the stored
        // dialog.
        switch (this.mode) {
            case 0:
                int i = MainActivity.defaultIndex;
                this.dialog.dismiss();
                return;
            default:
                int i2 = MainActivity.defaultIndex;
                this.dialog.dismiss();
                return;
        }
    }
}
