/*
 * Dialog button listener whose mode picks the action on the host activity: mode 0 opens a second
 * confirmation dialog with a text field for a reset, mode 1 closes the app's task stack, and any
 * other mode finishes a ServerSelect screen. Modes 0 and 1 need a MainActivity host, or the cast
 * throws.
 */
package com.gs.player;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gs.player.server.ServerSelect;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ResetDialogListener(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.mode = i;
        this.host = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                int i2 = MainActivity.defaultIndex;
                EditText editText = new EditText(mainActivity);
                // Input type 2 is the numeric class, so the keyboard offers digits.
                editText.setInputType(2);
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity).setTitle("Confirmação Final");
                dialogBuilder.setMessage("Digite a senha 0000 para confirmar o reset.\nEsta ação não pode ser desfeita.");
                androidx.appcompat.app.AlertDialog.Builder viewBuilder = dialogBuilder.setView(editText);
                viewBuilder.setPositiveButton("Confirmar", new ResetConfirmListener(editText, mainActivity));
                DismissListener dismissListener = new DismissListener(2);
                viewBuilder.setNegativeButton("Cancelar", dismissListener);
                // The new dialog is shown before this one is dismissed; the typed text reaches
                // ResetConfirmListener through the EditText it holds.
                viewBuilder.show();
                dialogInterface.dismiss();
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.host;
                int i3 = MainActivity.defaultIndex;
                // finishAffinity closes this activity and those beneath it in the task that share
                // its affinity.
                mainActivity2.finishAffinity();
                return;
            default:
                ((ServerSelect) this.host).finish();
                return;
        }
    }
}
