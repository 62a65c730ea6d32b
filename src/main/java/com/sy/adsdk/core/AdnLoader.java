/*
 * A mediated load starts once, after construction: start gives every code its own AdnLoadListener
 * built on this loader, and answers and the timeout both arrive at onLoaded. Answers come in with
 * timeout false; the delayed main-thread task comes in with timeout true. The finished flag lets
 * only the first call that gets past the count check deliver. onLoaded casts callback to
 * ResponseCallback and reads its results list, so callback must be one. Delivery is always posted
 * to the main thread.
 */
package com.sy.adsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;
import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One mediated load of a slot: every chosen ad code is asked through its network's loader at
 * once; when all have answered (or the timeout passes) the collected ads go to the callback,
 * highest eCPM first. Only the SDK's own network (adn 0) is built in; codes of other networks
 * fail as unsupported.
 */
public final class AdnLoader {
    public static final long DEFAULT_TIMEOUT_MS = 5000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String tag;
    public final Object callback;
    public final AtomicInteger finishedCount = new AtomicInteger(0);
    public volatile AdError error;

    private final List<AdCodeConfig> codes;
    private final SYAdLoadParams params;
    private final int adType;
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AdnAdapter ownAdapter = new SYMediationAdxAdapter();

    public AdnLoader(String slotId, int adType, SYAdLoadParams params, List<AdCodeConfig> codes, ResponseCallback callback) {
        this.tag = slotId;
        this.adType = adType;
        this.params = params;
        this.codes = codes == null ? new ArrayList<>() : codes;
        this.callback = callback;
    }

    public void start(long timeoutMs) {
        // With no codes nothing would ever answer, so the error is set and delivery happens at
        // once, without posting a timeout.
        if (codes.isEmpty()) {
            error = new AdError(AdError.ERROR_REQUEST_AD_EMPTY.getFirst(), "no ad code for slot " + tag);
            onLoaded(true);
            return;
        }
        // Posted before any load begins, so a load that never answers still ends; it is never
        // removed, and after an earlier delivery its run returns at the finished check.
        MAIN.postDelayed(() -> onLoaded(true), timeoutMs > 0 ? timeoutMs : DEFAULT_TIMEOUT_MS);
        String requestId = IdGenerator.INSTANCE.getGenerateId();
        for (AdCodeConfig code : codes) {
            AdnLoadListener listener = new AdnLoadListener(this);
            try {
                // A code of type 0 takes the slot's type; this writes into the config object
                // itself.
                if (code.adType == 0) {
                    code.adType = adType;
                }
                if (code.adn != ownAdapter.getAdnType()) {
                    listener.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN.getFirst(), "unsupported adn " + code.adn));
                    continue;
                }
                AdnBaseAdLoader loader = ownAdapter.generateAdLoader(code);
                loader.setContext(AppContextProvider.getContext());
                loader.setRequestId(requestId);
                loader.loadAd(params, listener);
            } catch (Throwable t) {
                AdLog.logException(t);
                listener.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
            }
        }
    }

    /** Called after each answer (timeout false) and once by the timeout; finishes once. */
    public void onLoaded(boolean timeout) {
        // An answer that is not the last returns here: with 3 codes, delivery goes on only once
        // finishedCount has reached 3.
        if (!timeout && finishedCount.get() < codes.size()) {
            return;
        }
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        ResponseCallback cb = (ResponseCallback) callback;
        List<Object> ads;
        // Copied under the list's own lock, so sorting and delivery never touch the list that late
        // answers may still add to.
        synchronized (cb.results) {
            ads = new ArrayList<>(cb.results);
        }
        // Highest eCPM first: ads of 30, 50 and one that is not a BaseExpressAd (counted as 0)
        // come out as 50, 30, 0.
        Collections.sort(ads, (a, b) -> Integer.compare(ecpm(b), ecpm(a)));
        if (AdLog.enabled) {
            AdLog.log(tag, "mediation done, ads=" + ads.size() + ", timeout=" + timeout + ", error=" + error);
        }
        // An error is made up only when there are no ads and none was recorded; with ads, a
        // recorded error is still passed on, and with ads and no error it is null.
        AdError lastError = ads.isEmpty() && error == null ? new AdError(AdError.ERROR_REQUEST_AD_EMPTY) : error;
        MAIN.post(() -> cb.onFinish(ads, lastError));
    }

    private static int ecpm(Object ad) {
        return ad instanceof BaseExpressAd ? ((BaseExpressAd) ad).getEcpm() : 0;
    }
}
