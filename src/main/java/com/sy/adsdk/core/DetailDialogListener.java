package com.sy.adsdk.core;

import android.view.View;

import com.sy.adsdk.adx.ui.view.AdxPlgComplianceView;

/**
 * The download detail screen's answer to the compliance line that opened it: "download" runs
 * the line's click, as a tap on the ad's button would.
 */
public final class DetailDialogListener {
    public final AdxPlgComplianceView view;

    public DetailDialogListener(AdxPlgComplianceView view) {
        this.view = view;
    }

    public void onDownloadClick() {
        View.OnClickListener click = view.onClickCallback;
        if (click != null) {
            click.onClick(view);
        }
    }
}
