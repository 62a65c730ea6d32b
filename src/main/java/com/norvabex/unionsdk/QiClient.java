package com.norvabex.unionsdk;

import java.util.List;

/**
 * The bridge to one ad network (adn): loads its native and template ads.
 */
public interface QiClient {

    void loadAd(QiSlot slot, NativeAdListener listener);

    void loadTemplateAd(QiSlot slot, AdListener listener);

    interface NativeAdListener {
        /** The loaded ads, each a {@link QiNativeAd}. */
        default void onNativeAdLoad(List<?> list) {
        }

        default void onError(int errorCode, String message) {
        }
    }

    interface AdListener {
        default void onLoadSuccess(List<QiExpressAd> ads) {
        }

        default void onLoadError(int errorCode, String message) {
        }
    }
}
