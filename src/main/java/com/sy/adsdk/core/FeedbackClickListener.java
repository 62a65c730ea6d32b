package com.sy.adsdk.core;

import android.view.View;

/**
 * The splash's feedback entry: pauses the countdown and opens the feedback panel.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final SplashAdView view;

    public FeedbackClickListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SplashClicks.openFeedback(view);
    }
}
