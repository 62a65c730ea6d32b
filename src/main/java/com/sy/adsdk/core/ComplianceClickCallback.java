package com.sy.adsdk.core;

import android.view.View;

/**
 * A tap on the splash's compliance line: runs the ad's click.
 */
public final class ComplianceClickCallback implements View.OnClickListener {
    public final SplashAdView view;

    public ComplianceClickCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashClicks.click(view);
    }
}
