/*
 * The shared load path of every ad type. load() marks the ad loading, gives it a new session id,
 * posts a timeout on the main thread and sends the slot's request from a worker thread.
 * requestAds() reads the server's "ads" array into AdInfo objects and passes them to the
 * subclass's onLoad; an empty array or a failure goes to onError instead. The timeout, the late
 * answer and failAd() each change status under the ad's lock, so only one of them wins. status is
 * the state that all of these paths share.
 */
package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import com.dalrito.sdk.api.AdError;
import com.dalrito.sdk.api.AdRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.ads.AdLog;

/**
 * What every ad type shares: load() asks the ad server ({@code <serverUrl>/ad/load}) for the slot
 * on a worker thread, reads the answer into AdInfo and hands it to onLoad, or an empty answer or a
 * failure to onError; a load that gets no answer in time ends in onRespondTimeout.
 */
public abstract class BaseAd {
    public static final long LOAD_TIMEOUT_MS = 5000L;

    public final AdRequest request;
    public AdInfo adInfo;
    public AdSlotInfo adSlotInfo;
    public volatile int status = AdStatus.AdStatusNone;
    public String sessionId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can cancel the pending
     * timeout; when it fires it runs on the main thread.
     */
    private final Runnable timeoutTask = () -> onRespondTimeout(new AdError(AdError.CODE_TIMEOUT, "no answer in time"));

    public BaseAd(AdRequest request) {
        this.request = request;
    }

    /** Starts one load; a load already running is left to finish. */
    public void load() {
        // A second load() during a load does nothing, so only one request and one timeout are
        // outstanding at a time.
        if (status == AdStatus.AdStatusLoading) {
            return;
        }
        status = AdStatus.AdStatusLoading;
        // A UUID's 36 characters minus its 4 hyphens give a 32-character hex session id, new for
        // each load.
        sessionId = UUID.randomUUID().toString().replace("-", "");
        // With no adSlotInfo, getAdType() returns 0, so the new slot is built with type 0.
        final AdSlotInfo slot = adSlotInfo != null ? adSlotInfo : new AdSlotInfo(request, getAdType());
        slot.sessionId = sessionId;
        slot.createTime = System.currentTimeMillis();
        // The timeout is posted before the worker starts, so a request that never returns still
        // ends after 5000 ms.
        mainHandler.postDelayed(timeoutTask, LOAD_TIMEOUT_MS);
        EventTracker.report(sessionId, "action.ad.load");
        // The request runs on a worker thread, so onLoad and onError are called from that thread,
        // not the main one.
        ThreadExecutors.getWorkerPool().execute(() -> requestAds(slot));
    }

    private void requestAds(AdSlotInfo slot) {
        List<AdInfo> infos = new ArrayList<>();
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", DalritoSdk.getInstance().getAppId());
            // With org.json, putting a null value removes the key, so "code_id" is left out of the
            // body when the slot has no request.
            body.put("code_id", slot.request != null ? slot.request.getCodeId() : null);
            body.put("session_id", sessionId);
            body.put("slot_type", slot.slotType);
            body.put("width", slot.width);
            body.put("height", slot.height);
            body.put("bid_floor", slot.bidFloor);
            if (slot.extOptions != null) {
                body.put("ext", new JSONObject(slot.extOptions));
            }
            RequestResult result = com.dalrito.sdk.AdRequest.postJson(DalritoSdk.getInstance().endpoint("ad/load"), body.toString()).execute();
            // A body without an "ads" array makes optJSONArray return null, which the loop
            // condition turns into zero ads and so into "no fill".
            JSONArray ads = new JSONObject(result.getBody()).optJSONArray("ads");
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject item = ads.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the whole
                // load.
                if (item != null) {
                    infos.add(AdInfo.fromJson(item, sessionId, slot, this));
                }
            }
        } catch (Throwable e) {
            // Any throwable counts as a failed request here, including a network error or a body
            // that is not JSON.
            AdLog.warn("ad load failed: " + e.getMessage());
            deliverError(AdError.CODE_REQUEST_FAILED, String.valueOf(e.getMessage()), slot);
            return;
        }
        if (infos.isEmpty()) {
            deliverError(AdError.CODE_NO_FILL, "no fill", slot);
            return;
        }
        // The timeout is removed before the status check, so it cannot fire after the ad is marked
        // loaded.
        mainHandler.removeCallbacks(timeoutTask);
        // This takes the same lock as onRespondTimeout and failAd; if the timeout already failed
        // the ad, the late answer is dropped.
        synchronized (this) {
            if (status != AdStatus.AdStatusLoading) {
                return;
            }
            status = AdStatus.AdStatusLoaded;
        }
        // The first ad becomes adInfo and fills in the slot, while onLoad still receives every
        // parsed ad.
        adInfo = infos.get(0);
        slot.loaded = true;
        slot.adUrl = adInfo.adUrl;
        slot.adTitle = adInfo.title;
        slot.adType = adInfo.interactionType;
        onLoad(infos, slot);
    }

    /**
     * Calls onError only while the ad is still loading, so an error that arrives after a timeout
     * or another failure is not reported a second time.
     */
    private void deliverError(int code, String msg, AdSlotInfo slot) {
        mainHandler.removeCallbacks(timeoutTask);
        if (status == AdStatus.AdStatusLoading) {
            onError(code, msg, sessionId, slot);
        }
    }

    public abstract void onLoad(List infos, AdSlotInfo adSlotInfo);

    public abstract void onEvent(AdInfo adInfo, String event);

    public abstract void onError(int code, String msg, String info, AdSlotInfo adSlotInfo);

    public int getAdType() {
        return adSlotInfo != null ? adSlotInfo.slotType : 0;
    }

    /**
     * Runs from timeoutTask; a load that already ended as loaded, failed or closed is left alone.
     */
    public void onRespondTimeout(AdError error) {
        synchronized (this) {
            if (status != AdStatus.AdStatusLoading) {
                return;
            }
            failAd(error, true, "respond_timeout");
        }
    }

    public boolean isReadyToShow() {
        // Besides the loaded status, AdInfo itself must report that it is loaded.
        return status == AdStatus.AdStatusLoaded && adInfo != null && adInfo.isLoaded();
    }

    /** An ad with an id and something to show or open. */
    public boolean isValidAd(AdInfo info) {
        // For example, an ad with an id and only an imageUrl is valid, but an ad with an id and no
        // title, image or URL is not.
        return info != null && info.getId() != null && (info.title != null || info.imageUrl != null || info.adUrl != null);
    }

    public void notifyError(int code, String msg) {
        failAd(new AdError(code, msg), true, "load_error");
    }

    /**
     * Marks the ad failed and reports it; false when it had already failed or been closed, so a
     * subclass tells its listener once.
     */
    public boolean failAd(AdError error, boolean notifyError, String reason) {
        // The check and the update are done under one lock, so two callers that race here report
        // the failure only once.
        synchronized (this) {
            if (status == AdStatus.AdStatusFailed || status == AdStatus.AdStatusClose) {
                return false;
            }
            status = AdStatus.AdStatusFailed;
        }
        mainHandler.removeCallbacks(timeoutTask);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("reason", reason);
        // A null error is reported with code 0; a timeout is reported with reason
        // "respond_timeout" and the timeout code.
        extra.put("code", String.valueOf(error != null ? error.getCode() : 0));
        EventTracker.reportWithExtras(sessionId, extra, "action.ad.load.fail", 0);
        return true;
    }

    /** Stops a pending timeout; the ad is not loaded any more. */
    public void clearState() {
        // Only the timeout and the slot's loaded flag are reset; status keeps its value.
        mainHandler.removeCallbacks(timeoutTask);
        if (adSlotInfo != null) {
            adSlotInfo.loaded = false;
        }
    }
}
