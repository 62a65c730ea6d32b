package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;

/**
 * What every ad object handed to the host holds: the ad itself, the parameters it was loaded
 * with, and its show and click state, reported through AdReporter.
 */
public abstract class BaseExpressAd {
    public final AdItem adItem;
    public SYAdLoadParams adConfig;
    private boolean destroyed;

    public BaseExpressAd(AdItem adItem) {
        this.adItem = adItem;
    }

    public final AdItem getAdItem() {
        return adItem;
    }

    public final void bindConfig(SYAdLoadParams params) {
        this.adConfig = params;
    }

    public final SYAdLoadParams getAdConfig() {
        return adConfig;
    }

    public int getEcpm() {
        return adItem == null ? 0 : adItem.getEcpm();
    }

    /** The ad was seen: reported once; true only for the call that reported it. */
    public boolean markShow() {
        if (adItem == null || adItem.showed || destroyed) {
            return false;
        }
        AdReporter.reportShow(adItem);
        return true;
    }

    /** The ad was clicked: reported; false once the ad is destroyed. */
    public boolean markClick() {
        return markClick(null, 2);
    }

    public boolean markClick(ClickInfo clickInfo, int source) {
        if (adItem == null || destroyed) {
            return false;
        }
        AdReporter.reportClick(adItem, clickInfo, source);
        return true;
    }

    /** A step of the ad's life ("adload", "render", ...) with whether it succeeded. */
    public void logEvent(String step, boolean success) {
        AnalyticsEvent event = new AnalyticsEvent();
        if (adItem != null) {
            event.setPlacementId(adItem.slotId);
            event.setRequestId(adItem.requestId);
            event.put("adid", adItem.adId);
        }
        event.put("step", step);
        event.put("success", success ? 1 : 0);
        EventReporter.get().sendEvent("sdk_ad_step", event);
    }

    public void destroy() {
        destroyed = true;
    }

    /** Shown and not yet destroyed. */
    public final boolean isShowing() {
        return adItem != null && adItem.showed && !destroyed;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /** Whether views of finished ads are kept in the pool for reuse. */
    public static boolean isAvailable() {
        return true;
    }

    public static boolean isSupported() {
        return isAvailable();
    }
}
