package com.gs.player;

import android.view.View;

public final class SynopsisClickListener implements View.OnClickListener {
    public final int mode;
    public final VodsDetailsActivity activity;
    public final String synopsis;

    public SynopsisClickListener(VodsDetailsActivity activity, String synopsis, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.synopsis = synopsis;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String synopsis = this.synopsis;
                VodsDetailsActivity activity1 = this.activity;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity1)
                        .setTitle("Enredo Completo");
                dialogBuilder.setMessage(synopsis);
                dialogBuilder.setPositiveButton("Fechar", new DismissListener(3));
                dialogBuilder.show();
                break;
            default:
                String synopsis2 = this.synopsis;
                VodsDetailsActivity activity2 = this.activity;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(activity2)
                        .setTitle("Enredo Completo");
                dialogBuilder2.setMessage(synopsis2);
                dialogBuilder2.setPositiveButton("Fechar", new DismissListener(4));
                dialogBuilder2.show();
                break;
        }
    }
}
