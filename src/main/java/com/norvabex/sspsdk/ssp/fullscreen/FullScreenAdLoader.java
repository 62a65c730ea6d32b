/*
 * Loads a full-screen ad by running two jobs at once: an ad request for the slot and a
 * "fullscreen" waterfall preload. The request callbacks fill the inherited result fields
 * (errorCode, errorMessage, useCachedAd, error, slotId, ad). Each job then calls report(), and the
 * shared counter lets the base report run only on the second call. The preloader job counts only
 * through its error callback.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import ad.mediation.AdPreloader;
import ad.mediation.AdLoadRequest;
import ad.model.AdItem;
import ad.model.AdResponse;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdSlotType;
import com.norvabex.sspsdk.component.webview.WebViewUtils;
import request.AdRequestBuilder;
import request.AdRequestCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class FullScreenAdLoader extends AdLoadRequest {
    // Two results are awaited (ad request and preloader) before reporting.
    private final AtomicInteger pendingCount = new AtomicInteger(2);

    FullScreenAdLoader(AdLoadRequest.Callback callback) {
        super(callback);
    }

    @Override
    protected void report() {
        pendingCount.get();
        // decrementAndGet is atomic, so whichever of the two calls comes second, on any thread,
        // reaches super.report exactly once. A third call would take the count to -1 and report
        // nothing.
        if (pendingCount.decrementAndGet() == 0) {
            super.report();
        }
    }

    @Override
    protected void onLoad(QyAdSlot adSlot) {
        AdRequestBuilder.create().adType(AdSlotType.FULL_SCREEN).setEnabled(true).slot(adSlot).callback(new AdRequestCallback() {
            @Override
            public void onFailure(AdResponse response, int errorCode, String errorMessage) {
                FullScreenAdLoader.this.errorCode = errorCode;
                FullScreenAdLoader.this.errorMessage = errorMessage;
                // With a null response the result counts as not cached and slotId is left as it
                // was. Otherwise the response, its cache flag and its slot id are kept.
                useCachedAd = false;
                if (response != null) {
                    error = response;
                    useCachedAd = response.isFromCache();
                    slotId = response.getSlotInfo().getSlotId();
                }
                report();
            }

            @Override
            public void onSuccess(AdResponse response) {
                AdItem adItem = null;
                useCachedAd = response.isFromCache();
                error = response;
                List ads = response.getAds();
                // Only the first ad is used. A null or empty list gives code 3, and a creative URL
                // rejected by isInvalidUrl gives code 4, but that ad is still stored in ad below.
                if (ads == null || ads.isEmpty()) {
                    errorCode = 3;
                    errorMessage = "no ads！";
                } else {
                    adItem = (AdItem) ads.get(0);
                    if (WebViewUtils.isInvalidUrl(adItem.getCreativeUrl())) {
                        errorCode = 4;
                        errorMessage = "empty url or empty renderType.";
                    }
                }
                slotId = response.getSlotInfo().getSlotId();
                ad = adItem;
                report();
            }
        }).build().load();
        // Started right after the request without waiting for it; only its onError path counts
        // toward the two reports.
        AdPreloader.getInstance().loadWaterfall("fullscreen", new AdPreloader.ErrorListener() {
            @Override
            public void onError(int code, String msg) {
                report();
            }
        });
    }
}
