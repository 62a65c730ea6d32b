package com.sy.adsdk.core;

import android.view.View;

/**
 * The splash's skip button: reports the skip and ends the splash.
 */
public final class SkipButtonClickListener implements View.OnClickListener {
    public final SplashAdView view;

    public SkipButtonClickListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashAdView.onSkipClicked(view);
        view.dismiss();
    }
}
