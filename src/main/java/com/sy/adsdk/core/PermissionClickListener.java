package com.sy.adsdk.core;

import android.view.View;

/**
 * Opens the compliance permission URL in a dialog hosted by dialogHost, under a fixed title.
 */
public final class PermissionClickListener extends ComplianceLinkSpan {
    public final ComplianceInfoView dialogHost;
    public final ComplianceInfo info;

    public PermissionClickListener(ComplianceInfoView dialogHost, ComplianceInfo info) {
        super(dialogHost);
        this.dialogHost = dialogHost;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        ComplianceInfoView.openDialog(dialogHost, "App权限", info.permissionUrl);
    }
}
