/*
 * Turns each step of an ad's life into one named analytics event and sends it through
 * EventReporter. Most methods start from event(item), which copies the ad's slot, request id, ad
 * id, network and package, then add their own fields and pass the event to send. send catches
 * anything EventReporter throws and only logs it, so tracking calls do not throw into ad code.
 * reportEvent instead copies an AdEventParamsProxy, such as one built by AdItem.newEventParams and
 * completed by addCommonParams. Several methods are plain aliases that send the same event id as
 * the method they call.
 */
package com.sy.adsdk.core;

import android.content.Context;

import com.sy.adsdk.api.internal.AdEventParamsProxy;

/**
 * The SDK's step events of an ad's life: load, render, show, click, the app download and install
 * it leads to, deeplinks and mini programs opened, media errors and failed tracking urls. Each
 * builds an AnalyticsEvent with the ad's ids and hands it to EventReporter.
 * The int "kind" arguments name the ad format: 4 interstitial, 8 feed, 12 native.
 */
public final class AdDownloadTracker {
    private AdDownloadTracker() {
    }

    /**
     * A null item gives an event with no ad fields; pkgname is added only when the package name is
     * non-empty, while the other ids are put even when empty.
     */
    private static AnalyticsEvent event(AdItem item) {
        AnalyticsEvent event = new AnalyticsEvent();
        if (item != null) {
            event.setPlacementId(item.slotId);
            event.setRequestId(item.requestId);
            event.put("adid", item.adId);
            event.put("adn", item.adn);
            if (item.packageName != null && item.packageName.length() > 0) {
                event.put("pkgname", item.packageName);
            }
        }
        return event;
    }

    /**
     * Everything thrown while reporting is logged and swallowed here.
     */
    private static void send(String eventId, AnalyticsEvent event) {
        try {
            EventReporter.get().sendEvent(eventId, event);
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    /** Fills the common fields of an event built elsewhere: the app id of this SDK. */
    public static void addCommonParams(AdEventParamsProxy params) {
        // Nothing is filled before a default config exists, so appId keeps whatever it held.
        if (params != null && SYAdConfig.defaultConfig != null) {
            params.appId = SYAdConfig.defaultConfig.getAppId();
        }
    }

    /** An event built as AdEventParamsProxy (ids, network, package and the ext values). */
    public static void reportEvent(String eventId, AdEventParamsProxy params) {
        // A null params still sends the event, only without any ids or extra values.
        AnalyticsEvent e = new AnalyticsEvent();
        if (params != null) {
            e.setAppId(params.appId);
            e.setPlacementId(params.slotId);
            e.setRequestId(params.requestId);
            e.put("adid", params.adid);
            e.put("adn", params.adn);
            e.put("pkgname", params.pkgname);
            if (params.ext != null) {
                // Each ext entry becomes an event field named by the text of its key, so a
                // non-string key is reported under its String.valueOf form.
                for (Object k : params.ext.keySet()) {
                    e.put(String.valueOf(k), params.ext.get(k));
                }
            }
        }
        send(eventId, e);
    }

    public static void trackLoad(AdItem item) {
        send("sdk_ad_load", event(item));
    }

    /**
     * noListener and noView go out as 1 for true and 0 for false.
     */
    public static void trackRender(int kind, AdItem item, boolean noListener, boolean noView) {
        AnalyticsEvent e = event(item);
        e.put("kind", kind);
        e.put("no_listener", noListener ? 1 : 0);
        e.put("no_view", noView ? 1 : 0);
        send("sdk_ad_render", e);
    }

    /**
     * Sends exactly what trackRender sends, under the same event id.
     */
    public static void trackEvent(int kind, AdItem item, boolean noListener, boolean noView) {
        trackRender(kind, item, noListener, noView);
    }

    public static void trackExposure(AdItem item) {
        send("sdk_ad_exposure", event(item));
    }

    /**
     * Shares its event id with trackShow(item, supplement) below, but carries the kind and show id
     * instead of the supplement flag.
     */
    public static void trackShow(int kind, AdItem item, String showId, boolean noListener) {
        AnalyticsEvent e = event(item);
        e.put("kind", kind);
        e.put("show_id", showId);
        e.put("no_listener", noListener ? 1 : 0);
        send("sdk_ad_show_cb", e);
    }

    /** supplement: the show was counted late, when the view became visible again. */
    public static void trackShow(AdItem item, boolean supplement) {
        AnalyticsEvent e = event(item);
        e.put("supplement", supplement ? 1 : 0);
        send("sdk_ad_show_cb", e);
    }

    /**
     * Same shape as the show event: the kind, the click id and the listener flag as 1 or 0.
     */
    public static void trackClick(int kind, AdItem item, String clickId, boolean noListener) {
        AnalyticsEvent e = event(item);
        e.put("kind", kind);
        e.put("click_id", clickId);
        e.put("no_listener", noListener ? 1 : 0);
        send("sdk_ad_click_cb", e);
    }

    /** A click led to its action (position: where in the ad the click landed). */
    public static void track(AdItem item, String slot, int position) {
        AnalyticsEvent e = event(item);
        e.put("slot", slot);
        e.put("position", position);
        send("sdk_ad_click_action", e);
    }

    /**
     * This one-argument overload reports the ad's close, unlike the other track overloads.
     */
    public static void track(AdItem item) {
        send("sdk_ad_close", event(item));
    }

    /** A tracking url that could not be delivered. */
    public static void track(String url, int reportType, int statusCode, String source, String channel, String category,
                             String extra, String message, long costMs) {
        // Built without an ad: it carries the url, the status code as error code, the message, the
        // time spent and the descriptive fields as given.
        AnalyticsEvent e = new AnalyticsEvent();
        e.setUrl(url);
        e.setErrorCode(statusCode);
        e.setErrorMsg(message);
        e.setCostTime(costMs);
        e.put("report_type", reportType);
        e.put("source", source);
        e.put("channel", channel);
        e.put("category", category);
        e.put("extra", extra);
        send("sdk_url_report_fail", e);
    }

    public static void trackStarted(AdItem item) {
        send("sdk_dl_start", event(item));
    }

    public static void trackCompleted(AdItem item) {
        send("sdk_dl_finish", event(item));
    }

    /**
     * code and reason become the event's error fields next to the ad's ids.
     */
    public static void trackFailed(AdItem item, int code, String reason) {
        AnalyticsEvent e = event(item);
        e.setErrorCode(code);
        e.setErrorMsg(reason);
        send("sdk_dl_fail", e);
    }

    public static void trackCancelled(AdItem item) {
        send("sdk_dl_cancel", event(item));
    }

    public static void trackInstallStarted(AdItem item) {
        send("sdk_install_start", event(item));
    }

    public static void trackInstalled(AdItem item) {
        send("sdk_install_finish", event(item));
    }

    /**
     * The on* methods here forward to the track* methods and send identical events.
     */
    public static void onDownloadStarted(AdItem item) {
        trackStarted(item);
    }

    public static void onDownloadFinished(AdItem item) {
        trackCompleted(item);
    }

    public static void onDownloadFailed(AdItem item, int code, String message) {
        trackFailed(item, code, message);
    }

    public static void onInstallStarted(AdItem item) {
        trackInstallStarted(item);
    }

    public static void onInstallFinished(AdItem item) {
        trackInstalled(item);
    }

    /**
     * Each boolean goes out as 1 or 0; resolved and targetVersion are sent as given.
     */
    public static void reportDeeplinkInfo(AdItem item, String resolved, boolean noContext, boolean noPackageManager,
                                          String targetVersion, boolean hostCall) {
        AnalyticsEvent e = event(item);
        e.put("resolved", resolved);
        e.put("no_context", noContext ? 1 : 0);
        e.put("no_pm", noPackageManager ? 1 : 0);
        e.put("target_version", targetVersion);
        e.put("host_call", hostCall ? 1 : 0);
        send("sdk_dp_info", e);
    }

    /**
     * way is sent as given, with the host call flag as 1 or 0.
     */
    public static void reportDeeplinkSuccess(AdItem item, int way, boolean hostCall) {
        AnalyticsEvent e = event(item);
        e.put("way", way);
        e.put("host_call", hostCall ? 1 : 0);
        send("sdk_dp_suc", e);
    }

    /**
     * Only the error code is added to the ad's fields.
     */
    public static void reportDeeplinkFail(int code, AdItem item) {
        AnalyticsEvent e = event(item);
        e.setErrorCode(code);
        send("sdk_dp_fail", e);
    }

    public static void reportOpenResult(AdItem item, boolean success, boolean hostCall) {
        AnalyticsEvent e = event(item);
        e.put("success", success ? 1 : 0);
        e.put("host_call", hostCall ? 1 : 0);
        send("sdk_dp_open", e);
    }

    /**
     * The result and host call flag go with the time the open took.
     */
    public static void reportRemoteOpen(AdItem item, int result, long costMs, boolean hostCall) {
        AnalyticsEvent e = event(item);
        e.put("result", result);
        e.setCostTime(costMs);
        e.put("host_call", hostCall ? 1 : 0);
        send("sdk_dp_remote", e);
    }

    /**
     * The mini program's app id, user name and path are sent next to the result code and message.
     */
    public static void trackMiniProgramResult(AdItem item, String wxAppId, int code, String message, String userName, String path) {
        AnalyticsEvent e = event(item);
        e.setErrorCode(code);
        e.setErrorMsg(message);
        e.put("wx_appid", wxAppId);
        e.put("mini_user", userName);
        e.put("mini_path", path);
        send("sdk_mini_program", e);
    }

    /**
     * This event carries only the code and text, with no ad ids and no app id.
     */
    public static void reportError(Context context, int code, String info) {
        AnalyticsEvent e = new AnalyticsEvent();
        e.setErrorCode(code);
        e.setErrorMsg(info);
        send("sdk_media_error", e);
    }

    public static void reportImageLoaded(AdItem item, long costMs) {
        AnalyticsEvent e = event(item);
        e.setCostTime(costMs);
        send("sdk_img_load_suc", e);
    }

    /**
     * A null error leaves the message null; otherwise the message is the throwable's toString.
     */
    public static void reportImageLoadFailed(AdItem item, long costMs, Throwable error) {
        AnalyticsEvent e = event(item);
        e.setCostTime(costMs);
        e.setErrorMsg(error == null ? null : error.toString());
        send("sdk_img_load_fail", e);
    }

    /**
     * AdData.show sends this when the splash view cannot be bound to the ad or shown in its
     * container.
     */
    public static void reportNotShown(AdItem item) {
        send("sdk_ad_not_show", event(item));
    }
}
