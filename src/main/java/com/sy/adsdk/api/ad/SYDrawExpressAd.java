/*
 * Contract for a loaded draw-style express ad. The caller renders it into a View and registers two
 * listeners. AdInteractionListener receives click, show, close and render-failure events, each
 * carrying the ad itself. AdVideoListener receives start, pause, complete and error events for the
 * video.
 */
package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface SYDrawExpressAd extends ClientBiddingAd {
    View render(Context context);

    public void setAdInteractionListener(AdInteractionListener listener);

    public void setExtInfo(Map<String, Object> extInfo);

    public void setVideoListener(AdVideoListener videoListener);

    public interface AdVideoListener {
        void onVideoComplete();

        void onVideoError();

        void onVideoStart();

        void onVideoPause();
    }

    public interface AdInteractionListener {
        void onDrawAdClick(SYDrawExpressAd ad);

        void onDrawAdShow(SYDrawExpressAd ad);

        void onDrawAdClose(SYDrawExpressAd ad);

        /**
         * Receives both the ad that failed and the AdError that describes the failure.
         */
        void onDrawAdRenderFail(SYDrawExpressAd ad, AdError adError);
    }
}
