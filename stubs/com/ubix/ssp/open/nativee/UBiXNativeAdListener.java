// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here.
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeAdListener {
    void onAdLoadSucceed(List<NativeAd> list);

    void onAdLoadFailed(AdError adError);
}
