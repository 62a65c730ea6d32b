/*
 * Turns an ad event into tracking calls and a server event. report() picks the tracking URL list
 * for the event name, then fires each URL as a GET on a worker thread. On "show" it also schedules
 * each delayed URL on the main thread. Every call ends by queuing "action.ad.<event>" with the
 * extras for the ad server.
 */
package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.AdReporter;
import app.ads.AdLog;

/**
 * The reporter an ad gets when it has none: it calls the ad's tracking URLs for the event (and,
 * on "show", the delayed URLs after their delay) and queues the event for the ad server.
 */
public class DefaultReporter implements AdReporter {
    /**
     * One main-thread handler shared by every instance; it only waits out the delays, and the GETs
     * themselves still run on the worker pool.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void attach(AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.reporter = this;
        }
    }

    @Override
    public void report(AdInfo adInfo, String event, Map extra) {
        // A null ad or event is ignored, so neither a tracking call nor a server event is made.
        if (adInfo == null || event == null) {
            return;
        }
        ConfigSnapshot tracking = adInfo.tracking;
        if (tracking != null) {
            callAll(urlsFor(tracking, event));
            if ("show".equals(event)) {
                // Delayed URLs are scheduled only for "show"; reporting "show" twice schedules
                // them twice.
                for (ConfigSnapshot.DelayedEvent delayed : tracking.delayedEvents) {
                    if (delayed.url != null) {
                        mainHandler.postDelayed(() -> callAll(Collections.singletonList(delayed.url)), delayed.delayMillis);
                    }
                }
            }
        }
        // The event still reaches the ad server when the ad has no tracking; for example, "click"
        // becomes "action.ad.click".
        EventTracker.reportWithExtras(adInfo.getSessionId(), extra, "action.ad." + event, 0);
    }

    static List<String> urlsFor(ConfigSnapshot tracking, String event) {
        switch (event) {
            case "show":
                return tracking.impressionUrls;
            case "click":
                return tracking.clickUrls;
            case "close":
                return tracking.closeUrls;
            case "reward":
                return tracking.rewardUrls;
            case "start":
                return tracking.startUrls;
            case "complete":
                return tracking.completeUrls;
            case "skip":
                return tracking.skipUrls;
            case "error":
                return tracking.errorUrls;
            case "view":
                return tracking.viewUrls;
            case "pause":
                return tracking.pauseUrls;
            default:
                // An unknown event name, such as "load", has no URLs.
                return Collections.emptyList();
        }
    }

    /** Calls each URL once with a GET on a worker thread; failures are only logged. */
    static void callAll(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            // Each URL gets its own worker task, so one slow or failing URL does not hold up the
            // others.
            ThreadExecutors.getWorkerPool().execute(() -> {
                try {
                    AdRequest.get(url).execute();
                } catch (SdkException e) {
                    AdLog.warn("tracking url failed: " + e.getMessage());
                }
            });
        }
    }
}
