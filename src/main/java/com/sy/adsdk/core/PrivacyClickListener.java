/*
 * Click handler that opens the privacy-policy URL from a compliance record in a dialog owned by
 * the host view.
 */
package com.sy.adsdk.core;

import android.view.View;

public final class PrivacyClickListener extends ComplianceLinkSpan {

    public final ComplianceInfoView dialogHost;
    public final ComplianceInfo privacyInfo;

    public PrivacyClickListener(ComplianceInfoView dialogHost, ComplianceInfo privacyInfo) {
        super(dialogHost);
        this.dialogHost = dialogHost;
        this.privacyInfo = privacyInfo;
    }

    @Override
    public final void onClick(View v) {
        ComplianceInfoView.openDialog(dialogHost, "App隐私", privacyInfo.privacyUrl);
    }
}
