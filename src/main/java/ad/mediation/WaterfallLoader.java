/*
 * Runs one waterfall pass for a slot type. Starting from priority -1, it fetches the next priority
 * group from WaterfallConfig, submits that group's slots to run in parallel on the load executor,
 * and collects their results. A group that yields an ad ends the pass once its remaining results
 * are drained. Otherwise the pass moves to the next higher group until none is left or maxPriority
 * is passed. Ads collected in time go to onAdLoaded, and onFinish is called once at the end.
 */
package ad.mediation;

import android.app.Activity;

import thread.ThreadPool;
import ad.util.AppContext;
import ad.util.Logger;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class WaterfallLoader {

    interface WaterfallCallback {
        void onAdLoaded(CachedAd ad);

        void onFinish();
    }

    private final String slotType;
    private final int maxPriority;
    private final int minPrice;
    /**
     * Starts at -1 so the first lookup returns the lowest group, even one at priority 0; after
     * each group it becomes that group's priority plus one.
     */
    private int nextPriority = -1;

    WaterfallLoader(String slotType, int maxPriority, int minPrice) {
        this.slotType = slotType;
        this.maxPriority = maxPriority;
        this.minPrice = minPrice;

    }

    public void runWaterfall(final WaterfallCallback callback) {
        CompletionService<CachedAd> completionService = new ExecutorCompletionService<>(ThreadPool.getInstance().getLoadExecutor());
        boolean hit = false;

        // Example: groups at 0 and 2 give lookups at -1 (group 0), 1 (group 2) and 3 (none, stop),
        // unless a group hits first.
        while (nextPriority <= maxPriority && !hit) {
            WaterfallConfig.PriorityGroup group = WaterfallConfig.getInstance().getGroupFor(slotType, nextPriority);
            if (group == null) {
                break;
            }
            nextPriority = group.priority + 1;
            int count = 0;
            for (final AdSlotConfig slot : group.slots) {

                // Only in the group at maxPriority are slots priced at or below minPrice cut.
                // Prices are sorted descending, so every later slot would be cut too and the loop
                // breaks.
                if (group.priority == maxPriority && slot.price <= minPrice) {
                    break;
                }
                count++;
                completionService.submit(new Callable<CachedAd>() {
                    @Override
                    public CachedAd call() {
                        try {
                            String codeId = slot.codeId;

                            // Only "native" and "fullscreen" slot types load an ad; any other
                            // type, or a thrown exception, yields null for this slot.
                            if ("native".equals(slotType)) {
                                return loadNativeAd(WaterfallLoader.this, slot);
                            } else if ("fullscreen".equals(slotType)) {
                                return loadTemplateAd(WaterfallLoader.this, slot);
                            }
                        } catch (Exception e) {
                            Logger.e("ssp_water_fs", "replenish submit:", e);
                        } finally {
                            String codeId = slot.codeId;
                        }
                        String type = slotType;
                        return null;
                    }
                });
            }
            // Takes exactly as many results as were submitted, waiting up to 5 s for each, and a
            // timeout or failure just moves on. After a hit the rest are still drained, so several
            // ads from one group can reach the callback.
            for (int i = 0; i < count; i++) {
                try {
                    Future<CachedAd> future = completionService.poll(5L, TimeUnit.SECONDS);
                    if (future != null && future.get(1L, TimeUnit.SECONDS) != null) {
                        callback.onAdLoaded(future.get());
                        hit = true;
                    }
                } catch (Exception e) {
                    continue;
                }

            }

        }

        callback.onFinish();
    }


    /**
     * Starts a native load of one ad and blocks this pool thread on the latch for up to the
     * group's timeout. Returns the ad the listener stored, or null after an error, timeout or
     * exception.
     */
    private static CachedAd loadNativeAd(WaterfallLoader loader, final AdSlotConfig slot) {
        CountDownLatch lock = new CountDownLatch(1);
        final List<CachedAd> responses = new ArrayList<>(1);
        try {
            final long start = System.currentTimeMillis();
            QiClientFactory.getQiClient(slot.adnType, AppContext.getContext()).loadAd(
                    new QiSlot.Builder()
                            .codeId(slot.codeId)
                            .count(1)
                            .adType(2)
                            .build(),
                    new WaterfallNativeAdListener(loader, slot, lock, start, responses));

            if (!lock.await(slot.timeoutMs, TimeUnit.MILLISECONDS)) {
                Logger.e("ssp_water_fs", "loadCodeId(): timeout, codeId: " + slot.codeId, null);
            }
        } catch (Throwable e) {
            Logger.e("ssp_water_fs", "loadCodeId waterfall.", e);
        }
        if (!responses.isEmpty()) {
            return responses.get(0);
        }
        return null;
    }

    private static CachedAd loadTemplateAd(WaterfallLoader loader, final AdSlotConfig slot) {
        CountDownLatch lock = new CountDownLatch(1);
        final List<CachedAd> responses = new ArrayList<>(1);
        try {
            final long start = System.currentTimeMillis();
            // Uses the current activity as the client's context when there is one, otherwise the
            // application context.
            Activity currentActivity = AppContext.getCurrentActivity();
            QiClient qiClient = currentActivity != null
                    ? QiClientFactory.getQiClient(slot.adnType, currentActivity)
                    : QiClientFactory.getQiClient(slot.adnType, AppContext.getContext());
            qiClient.loadTemplateAd(
                    new QiSlot.Builder()
                            .codeId(slot.codeId)
                            .count(1)
                            .adType(6)
                            .build(),
                    new TemplateAdLoadListener(loader, slot, lock, start, responses));

            lock.await(slot.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {
            Logger.e("ssp_water_fs", "loadTemplateAd waterfall.", throwable);
        }
        if (!responses.isEmpty()) {
            return responses.get(0);
        }
        return null;
    }
}
