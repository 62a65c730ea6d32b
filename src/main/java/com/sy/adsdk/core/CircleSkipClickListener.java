package com.sy.adsdk.core;

import android.view.View;

/**
 * The round skip button of the call-to-action layout: reports the skip and ends the splash.
 */
public final class CircleSkipClickListener implements View.OnClickListener {
    public final SplashAdView view;

    public CircleSkipClickListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashAdView.onSkipClicked(view);
        view.dismiss();
    }
}
