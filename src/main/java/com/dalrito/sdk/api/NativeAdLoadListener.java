package com.dalrito.sdk.api;

import java.util.List;

/**
 * Told the outcome of a native ad load.
 */
public interface NativeAdLoadListener {
    void onAdLoad(List<NativeAdData> ads);

    void onAdError(AdError error);
}
