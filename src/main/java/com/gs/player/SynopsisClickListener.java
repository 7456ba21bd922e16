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
                int entryIndex = VodsDetailsActivity.defaultValue;
                h.f_2 dialogBuilder = new h.f_2(activity1)
                        .setTitle("Enredo Completo");
                dialogBuilder.a.f = synopsis;
                dialogBuilder.a("Fechar", new DismissListener(3));
                dialogBuilder.b();
                break;
            default:
                String synopsis2 = this.synopsis;
                VodsDetailsActivity activity2 = this.activity;
                h.f_2 dialogBuilder2 = new h.f_2(activity2)
                        .setTitle("Enredo Completo");
                dialogBuilder2.a.f = synopsis2;
                dialogBuilder2.a("Fechar", new DismissListener(4));
                dialogBuilder2.b();
                break;
        }
    }
}
