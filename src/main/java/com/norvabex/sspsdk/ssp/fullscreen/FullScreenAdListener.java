package com.norvabex.sspsdk.ssp.fullscreen;

import android.view.MotionEvent;
import android.view.View;

import com.norvabex.sspsdk.IQyFullScreenAd;

/**
 * The controller behind one full-screen ad: its views report to it what happens on screen, and
 * it passes that on to the host's interaction listener.
 */
public interface FullScreenAdListener {

    void setInteractionListener(IQyFullScreenAd.AdInteractionListener listener);

    /** The views are built and attached. */
    void onViewsBuilt(FullScreenAdView view);

    void onAdShow();

    void onShowError(String message);

    /** Every touch on the ad, for the click report's touch points. */
    void recordTouchEvent(MotionEvent event);

    boolean hasClicked();

    void onClick(View view);

    void onVideoRenderStart();

    /** The video's total length, in ms. */
    void onVideoProgress(long total);

    void onVideoCompleted();

    void onError(String message);

    void release();
}
