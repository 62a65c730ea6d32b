/*
 * Passes the outcome of a template ad load to the waiting loadTemplateAd call through the shared
 * list and latch it was given.
 */
package ad.mediation;

import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiExpressAd;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Releases the loader thread waiting in loadTemplateAd, whichever way the load ends.
 */
class TemplateAdLoadListener implements QiClient.AdListener {

    final WaterfallLoader loader;
    final AdSlotConfig slot;
    final CountDownLatch lock;
    final long start;
    final List<CachedAd> responses;

    TemplateAdLoadListener(WaterfallLoader loader, AdSlotConfig slot, CountDownLatch lock, long start, List<CachedAd> responses) {
        this.loader = loader;
        this.slot = slot;
        this.lock = lock;
        this.start = start;
        this.responses = responses;
    }

    @Override
    public void onLoadSuccess(List<QiExpressAd> qiExpressAds) {
        // Only the first returned ad is kept, wrapped with its slot config and the load time. A
        // null or empty list counts down with nothing added, so the caller returns null.
        if (qiExpressAds != null && !qiExpressAds.isEmpty()) {
            responses.add(new CachedAd(qiExpressAds.get(0), slot, System.currentTimeMillis()));
        }
        lock.countDown();
    }

    @Override
    public void onLoadError(int i, String s) {
        lock.countDown();
    }
}
