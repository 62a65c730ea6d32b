package com.dalrito.sdk;

import android.text.TextUtils;

import org.json.JSONObject;

import ads.AdReporter;

/**
 * One ad as the server sent it for a load (its texts, image, landing or download URL, tracking
 * and show config), with the state of its session in this process.
 */
public class AdInfo {
    public String id;
    public String sessionId;
    public String title;
    public String description;
    public String imageUrl;
    public String adUrl;
    /** "download" when the ad's URL is an app to install, else "browser". */
    public String interactionType;
    public String source;
    public boolean backDismiss;
    public long expireTime;
    public AdConfig config;
    public ConfigSnapshot tracking;

    public AdSlotInfo adSlotInfo;
    public AdReporter reporter;
    public BaseAd callback;
    public boolean loaded;
    public boolean rewarded;
    public boolean showReported;
    /** True only while the session reset is being told to the ad (see SessionResetListener). */
    public boolean resetting;
    public int attempts;
    private final ShakeSamples shakeSamples = new ShakeSamples();

    /**
     * Reads one entry of the load answer's "ads" array; the session id is the one of the load.
     */
    public static AdInfo fromJson(JSONObject json, String sessionId, AdSlotInfo slotInfo, BaseAd callback) {
        AdInfo info = new AdInfo();
        info.id = json.optString("ad_id", null);
        info.sessionId = sessionId;
        info.title = json.optString("title", null);
        info.description = json.optString("description", null);
        info.imageUrl = json.optString("image_url", null);
        info.adUrl = json.optString("ad_url", null);
        info.interactionType = json.optString("interaction_type", "browser");
        info.source = json.optString("source", null);
        info.backDismiss = json.optBoolean("back_dismiss", true);
        long ttl = json.optLong("ttl_ms", 30 * 60 * 1000L);
        info.expireTime = System.currentTimeMillis() + ttl;
        info.config = AdConfig.fromJson(json.optJSONObject("config"));
        info.tracking = new ConfigSnapshot(TrackingResponse.fromJson(json.optJSONObject("tracking")));
        info.adSlotInfo = slotInfo;
        info.callback = callback;
        info.loaded = true;
        return info;
    }

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public boolean isDownloadAd() {
        return "download".equals(interactionType) && !TextUtils.isEmpty(adUrl);
    }

    /** Loaded and not yet expired. */
    public boolean isLoaded() {
        return loaded && System.currentTimeMillis() < expireTime;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public boolean canBackDismiss() {
        return backDismiss;
    }

    public BaseAd getCallback() {
        return callback;
    }

    public void releaseReporter() {
        reporter = null;
    }

    public ShakeSamples getShakeReporter() {
        return shakeSamples;
    }

    /**
     * The shakes seen while the ad was shown: how many, and the strongest, sent with the click.
     */
    public static class ShakeSamples {
        public int count;
        public float maxX;
        public float maxY;
        public float maxZ;

        public synchronized void record(float x, float y, float z) {
            count++;
            maxX = Math.max(maxX, Math.abs(x));
            maxY = Math.max(maxY, Math.abs(y));
            maxZ = Math.max(maxZ, Math.abs(z));
        }
    }
}
