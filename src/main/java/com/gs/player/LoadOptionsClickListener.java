package com.gs.player;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public final class LoadOptionsClickListener implements View.OnClickListener {
    public final LinearLayout mainLayout;
    public final LinearLayout sideLayout;
    public final LinearLayout loadingLayout;
    public final androidx.appcompat.app.AlertDialog progressDialog;
    public final CheckBox checkBoxLive;
    public final boolean restrictAdult;
    public final boolean allowAdultLive;
    public final CheckBox checkBoxVod;
    public final CheckBox checkBoxSeries;
    public final boolean allowAdultSeries;
    public final CheckBox checkBoxExtra;
    public final MainActivity activity;
    public final TextView statusText;
    public final TextView labelOne;
    public final ProgressBar barOne;
    public final ImageView iconOne;
    public final TextView labelTwo;
    public final ProgressBar barTwo;
    public final ImageView iconTwo;
    public final TextView labelThree;
    public final ProgressBar barThree;
    public final ImageView iconThree;
    public final TextView labelFour;
    public final ProgressBar barFour;
    public final ImageView iconFour;

    public LoadOptionsClickListener(LinearLayout mainLayout, LinearLayout sideLayout, LinearLayout loadingLayout,
                                    androidx.appcompat.app.AlertDialog progressDialog, CheckBox checkBoxLive, boolean restrictAdult,
                                    boolean allowAdultLive, CheckBox checkBoxVod, CheckBox checkBoxSeries,
                                    boolean allowAdultSeries, CheckBox checkBoxExtra, MainActivity activity,
                                    TextView statusText, TextView labelOne, ProgressBar barOne, ImageView iconOne,
                                    TextView labelTwo, ProgressBar barTwo, ImageView iconTwo, TextView labelThree,
                                    ProgressBar barThree, ImageView iconThree, TextView labelFour, ProgressBar barFour,
                                    ImageView iconFour) {
        this.mainLayout = mainLayout;
        this.sideLayout = sideLayout;
        this.loadingLayout = loadingLayout;
        this.progressDialog = progressDialog;
        this.checkBoxLive = checkBoxLive;
        this.restrictAdult = restrictAdult;
        this.allowAdultLive = allowAdultLive;
        this.checkBoxVod = checkBoxVod;
        this.checkBoxSeries = checkBoxSeries;
        this.allowAdultSeries = allowAdultSeries;
        this.checkBoxExtra = checkBoxExtra;
        this.activity = activity;
        this.statusText = statusText;
        this.labelOne = labelOne;
        this.barOne = barOne;
        this.iconOne = iconOne;
        this.labelTwo = labelTwo;
        this.barTwo = barTwo;
        this.iconTwo = iconTwo;
        this.labelThree = labelThree;
        this.barThree = barThree;
        this.iconThree = iconThree;
        this.labelFour = labelFour;
        this.barFour = barFour;
        this.iconFour = iconFour;
    }

    @Override
    public final void onClick(View view) {
        int entryIndex = MainActivity.defaultIndex;
        mainLayout.setVisibility(View.GONE);
        sideLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ArrayList list = new ArrayList<>();
        if (checkBoxLive.isChecked() && (!restrictAdult || allowAdultLive)) {
            list.add(new UpdateStepAction(labelOne, barOne, activity, iconOne, statusText, 3));
        }
        if (checkBoxVod.isChecked() && (!restrictAdult || allowAdultLive)) {
            list.add(new EpgUpdateAction(labelTwo, barTwo, activity, iconTwo, statusText));
        }
        if (checkBoxSeries.isChecked() && (!restrictAdult || allowAdultSeries)) {
            list.add(new UpdateStepAction(labelThree, barThree, activity, iconThree, statusText, 4));
        }
        if (checkBoxExtra.isChecked() && (!restrictAdult || allowAdultSeries)) {
            list.add(new UpdateStepAction(labelFour, barFour, activity, iconFour, statusText, 5));
        }
        MainActivity.runSteps(0, () -> kotlin.Unit.INSTANCE, statusText, activity, progressDialog, list);
    }
}
