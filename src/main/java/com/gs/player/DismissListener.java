/*
 * Dialog button listener that dismisses the dialog it is attached to; the stored mode selects one
 * of six branches, and every branch performs the same dismiss.
 */
package com.gs.player;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which-button argument is never read, so every button using this listener just closes
        // its dialog, as with the Cancel button ResetDialogListener builds with mode 2.
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
