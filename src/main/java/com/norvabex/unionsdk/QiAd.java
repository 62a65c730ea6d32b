package com.norvabex.unionsdk;

import android.app.Activity;

/**
 * A full-screen ad loaded from an ad network.
 */
public interface QiAd {

    boolean isValid();

    void show(Activity activity);

    void destroy();

    interface InteractionListener {
        default void onAdShow() {
        }

        default void onAdClick() {
        }

        default void onAdClose() {
        }
    }
}
