package com.norvabex.sspsdk;

import android.app.Activity;

import java.util.Map;

/**
 * A loaded rewarded video ad: shown once, with the bidding outcome reported back through
 * win/loss.
 */
public interface IQyRewardVideoAd {

    Map getAdExtra();

    int getAdId();

    boolean isValid();

    void win(Map data);

    void loss(Map data);

    void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    /** Starts the ad's screen; false when it could not be shown. */
    boolean showRewardVideoAd(Activity activity);

    void destroy();

    /** What happens while the rewarded video plays. */
    interface IAdInteractionListener {
        void onVideoError(int code, String message);
    }
}
