/*
 * Public draw express load listener whose wildcard list accepts any SYDrawExpressAd subtype list,
 * though the wildcard prevents adding elements.
 */
package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYDrawExpressAd;

import java.util.List;

public interface SYDrawExpressAdLoaderListener {
    void onDrawLoadSuccess(List<? extends SYDrawExpressAd> drawAdList);

    void onDrawLoadFail(AdError adError);
}
