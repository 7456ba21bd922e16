/*
 * Click listener that dismisses a plain Dialog when the attached view is clicked; the mode 0, mode
 * 1 and default branches all end in the same dismiss call.
 */
package com.gs.player;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode value is accepted, since values other than 0 and 1 land in the default branch.
        switch (this.mode) {
            case 0:
                int i = MainActivity.defaultIndex;
                this.dialog.dismiss();
                return;
            case 1:
                int i2 = PlayerActivity.DEFAULT_VALUE;
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
