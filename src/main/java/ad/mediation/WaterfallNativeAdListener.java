/*
 * Native-ad counterpart of TemplateAdLoadListener: it stores the first loaded native ad as a
 * CachedAd in the shared list and counts the latch down on success or error, so loadNativeAd stops
 * waiting before its timeout.
 */
package ad.mediation;

import com.norvabex.unionsdk.QiClient;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class WaterfallNativeAdListener implements QiClient.NativeAdListener {

    final WaterfallLoader loader;
    final AdSlotConfig slot;
    final CountDownLatch lock;
    final long start;
    final List<CachedAd> responses;

    WaterfallNativeAdListener(WaterfallLoader loader, AdSlotConfig slot, CountDownLatch lock, long start, List<CachedAd> responses) {
        this.loader = loader;
        this.slot = slot;
        this.lock = lock;
        this.start = start;
        this.responses = responses;
    }

    @Override
    public void onNativeAdLoad(List<?> qiNativeAds) {
        // A null or empty result adds nothing, which loadNativeAd then returns as null.
        if (qiNativeAds != null && !qiNativeAds.isEmpty()) {
            responses.add(new CachedAd(qiNativeAds.get(0), slot, System.currentTimeMillis()));
        }
        lock.countDown();
    }

    @Override
    public void onError(int i, String s) {
        lock.countDown();
    }

}
