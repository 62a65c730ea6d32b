package com.norvabex.sspsdk.ssp.fullscreen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvabex.sspsdk.R;

import timer.CountdownTimer;

/**
 * The full-screen ad's close countdown (triggerCount seconds): when it runs out, the close icon
 * gets a tap in its middle, as if the user had tapped it.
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
        if (closeIcon == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                closeIcon.getWidth() / 2f, closeIcon.getHeight() / 2f, 0);
        host.onTouch(closeIcon, tap);
        tap.recycle();
    }
}
