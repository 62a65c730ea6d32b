package com.sy.adsdk.core;

import com.sy.adsdk.ui.view.AdInteractionView;

/**
 * A shake, slide or tap on the splash's interaction layer runs the ad's click.
 */
public final class InteractionActionListener implements AdInteractionView.OnActionListener {
    public final SplashAdView view;

    public InteractionActionListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(int clickId) {
        SplashClicks.click(view);
    }

    @Override
    public void onFinishBurstCount() {
    }
}
