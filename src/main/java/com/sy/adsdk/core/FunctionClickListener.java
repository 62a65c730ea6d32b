package com.sy.adsdk.core;

import android.view.View;

/**
 * Opens the compliance function (product features) URL in a dialog hosted by dialogHost.
 */
public final class FunctionClickListener extends ComplianceLinkSpan {
    public final ComplianceInfoView dialogHost;
    public final ComplianceInfo info;

    public FunctionClickListener(ComplianceInfoView dialogHost, ComplianceInfo info) {
        super(dialogHost);
        this.dialogHost = dialogHost;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        ComplianceInfoView.openDialog(dialogHost, "App功能", info.functionUrl);
    }
}
