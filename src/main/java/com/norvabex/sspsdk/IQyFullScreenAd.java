package com.norvabex.sspsdk;

import android.app.Activity;

import java.util.Map;

/**
 * A loaded full-screen ad: shown once, with the bidding outcome reported back through win/loss.
 */
public interface IQyFullScreenAd {

    /** The ad's own values for the host's bidding (price and the like). */
    Map getAdExtra();

    boolean isValid();

    void win(Map adExtra);

    void loss(Map adExtra);

    void setAdInteractionListener(AdInteractionListener listener);

    void showAd(Activity activity);

    void destroy();

    /** What happens to a shown full-screen ad. */
    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdError(int code, String message);
    }
}
