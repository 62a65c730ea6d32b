package com.sy.adsdk.core;

import android.view.View;

/**
 * The splash's call-to-action text: runs the ad's click.
 */
public final class CtaClickListener implements View.OnClickListener {
    public final SplashAdView view;

    public CtaClickListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashClicks.click(view);
    }
}
