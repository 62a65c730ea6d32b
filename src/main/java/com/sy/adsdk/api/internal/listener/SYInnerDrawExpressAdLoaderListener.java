/*
 * Internal listener for a draw express load that receives either a list of ads on success or an
 * AdError on failure.
 */
package com.sy.adsdk.api.internal.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYDrawExpressAd;

import java.util.List;

public interface SYInnerDrawExpressAdLoaderListener {
    void onDrawLoadSuccess(List<SYDrawExpressAd> drawAdList);

    void onDrawLoadFail(AdError adError);
}
