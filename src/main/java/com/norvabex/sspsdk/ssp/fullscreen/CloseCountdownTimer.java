package com.norvabex.sspsdk.ssp.fullscreen;

import android.view.View;

import com.norvabex.sspsdk.R;

import timer.CountdownTimer;

/**
 * The full-screen ad's close countdown (triggerCount seconds): when it runs out the ad closes
 * as if its close icon was tapped.
 */
class CloseCountdownTimer extends CountdownTimer {
    private final FullScreenAdView host;

    CloseCountdownTimer(FullScreenAdView host, long durationMillis) {
        super(durationMillis);
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        View closeIcon = host.findViewById(R.id.qy_full_screen_ad_close_icon);
        if (closeIcon != null && host.adListener != null) {
            host.adListener.onClick(closeIcon);
        }
    }
}
