/*
 * Contract for a loaded rewarded video ad that can be shown from an Activity or from a plain
 * Context. A registered AdInteractionListener is told of show, click and close, video completion
 * or error, and the arrival of the reward.
 */
package com.sy.adsdk.api.ad;

import android.app.Activity;
import android.content.Context;

public interface SYRewardVideoAd extends ClientBiddingAd {
    public void show(Activity activity);

    public void showAsContext(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    public interface AdInteractionListener {
        void onRewardAdShow(SYRewardVideoAd ad);

        void onRewardAdClose(SYRewardVideoAd ad);

        void onVideoComplete();

        void onVideoError(SYRewardVideoAd ad, AdError adError);

        void onRewardAdClick(SYRewardVideoAd ad);

        void onRewardArrived(SYRewardVideoAd ad);
    }
}
