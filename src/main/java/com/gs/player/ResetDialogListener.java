package com.gs.player;

import android.content.DialogInterface;
import android.widget.EditText;

import com.gs.player.server.ServerSelect;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final h.i host;

    public ResetDialogListener(h.i baseActivity, int i) {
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
                editText.setInputType(2);
                h.f_2 dialogBuilder = new h.f_2(mainActivity).setTitle("Confirmação Final");
                dialogBuilder.a.f = "Digite a senha 0000 para confirmar o reset.\nEsta ação não pode ser desfeita.";
                h.f_2 viewBuilder = dialogBuilder.setView(editText);
                viewBuilder.a("Confirmar", new LogoutConfirmListener(editText, mainActivity));
                DismissListener dismissListener = new DismissListener(2);
                h.b_2 params = viewBuilder.a;
                params.i = "Cancelar";
                params.j = dismissListener;
                viewBuilder.b();
                dialogInterface.dismiss();
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.host;
                int i3 = MainActivity.defaultIndex;
                mainActivity2.finishAffinity();
                return;
            default:
                ((ServerSelect) this.host).finish();
                return;
        }
    }
}
