/*
 * Builds a query for each ad event and adds a timestamp and the ad's pingback to it. The query is
 * sent as a GET to the report server on a pool thread. Impression, start and incentive-task events
 * also fetch the ad's third-party URLs, but only when ad.markEventSent returns true. Playback
 * progress is reduced to quarters kept per ad in a weak map, so each quarter goes out at most once
 * and entries disappear with their ad.
 */
package ad.tracking;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norvabex.sspsdk.app.ads.report.TrackingEvent;
import com.norvabex.sspsdk.constant.AdEventType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ad.model.AdItem;
import thread.ThreadPool;

/**
 * Sends an ad's playback and click events: each goes to the ad report server (the setting
 * "zendevo.ad.report.url", see AdReporter) with the event's name, the ad's pingback and the
 * given fields, and the events the ad carries third-party tracking for (impression, start,
 * incentive task) also call those URLs. Without a report server the event is only logged.
 */
public class AdEventReporter {
    private static final String TAG = "ssp_event";
    private static final AdEventReporter INSTANCE = new AdEventReporter();

    /** The last playback quarter reported per ad. */
    private final Map<AdItem, Integer> quarters = new WeakHashMap<>();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The report-server call happens before, and independently of, third-party tracking. Field
     * keys and values pass through String.valueOf, so a null value is sent as "null".
     */
    public void report(AdItem ad, AdEventType type, Map<?, ?> fields) {
        if (ad == null || type == null) {
            return;
        }
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("event", type.getValue());
        if (fields != null) {
            for (Map.Entry<?, ?> entry : fields.entrySet()) {
                query.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        send(ad, query);
        TrackingEvent tracking = toTracking(type);
        // markEventSent alone decides whether the third-party URLs fire; the server report above
        // has already been sent either way.
        if (tracking != null && ad.markEventSent(tracking)) {
            List urls = ad.getTrackingUrls("thirdParty", tracking);
            if (urls != null) {
                for (Object url : urls) {
                    get(String.valueOf(url));
                }
            }
        }
    }

    /** A lost bid: the ad was not shown; reason 0 is "another ad won". */
    public void report(AdItem ad, int reason) {
        if (ad == null) {
            return;
        }
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("event", "loss");
        query.appendQueryParameter("reason", String.valueOf(reason));
        send(ad, query);
    }

    /** Playback position in ms: each quarter of the video (25, 50, 75 %) is reported once. */
    public void reportProgress(AdItem ad, long positionMs) {
        if (ad == null || ad.getDurationMs() <= 0) {
            return;
        }
        // The quarter is position*4/duration, capped at 3. At 45 s of a 60 s video, 180000/60000 =
        // 3; at 20 s, 80000/60000 = 1; at or past the end it stays 3.
        int quarter = (int) Math.min(3, positionMs * 4 / ad.getDurationMs());
        // The check and the store form one locked step, so two threads can't both send the same
        // quarter.
        synchronized (quarters) {
            Integer last = quarters.get(ad);
            // Quarter 0 (the first 25 %) is never sent, and a quarter not above the last stored
            // one is dropped, so seeking back sends nothing again.
            if (quarter <= 0 || last != null && last >= quarter) {
                return;
            }
            quarters.put(ad, quarter);
        }
        Uri.Builder query = new Uri.Builder();
        query.appendQueryParameter("event", "progress");
        query.appendQueryParameter("quarter", String.valueOf(quarter));
        query.appendQueryParameter("position", String.valueOf(positionMs));
        send(ad, query);
    }

    private static TrackingEvent toTracking(AdEventType type) {
        switch (type) {
            case AD_EVENT_IMPRESSION:
                return TrackingEvent.TRACKING_IMPRESSION;
            case AD_EVENT_START:
                return TrackingEvent.TRACKING_START;
            case AD_EVENT_INCENTIVETASK:
                return TrackingEvent.TRACKING_INCENTIVETASK;
            default:
                return null;
        }
    }

    private static void send(AdItem ad, Uri.Builder query) {
        // The timestamp and pingback are appended after the caller's fields.
        query.appendQueryParameter("t", String.valueOf(System.currentTimeMillis()));
        query.appendQueryParameter("pingback", AdReporter.buildPingback(ad).toString());
        String base = System.getProperty("zendevo.ad.report.url");
        if (TextUtils.isEmpty(base)) {
            base = System.getenv("ZENDEVO_AD_REPORT_URL");
        }
        String params = query.build().getEncodedQuery();
        if (TextUtils.isEmpty(base)) {
            Log.d(TAG, "no report server set; event: " + params);
            return;
        }
        get(base + (base.contains("?") ? "&" : "?") + params);
    }

    private static void get(final String url) {
        // Only strings starting with "http" are fetched; anything else, an empty tracker URL
        // included, is dropped without a log.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    // A non-2xx answer is only logged: nothing is retried and the response body is
                    // not read.
                    if (code / 100 != 2) {
                        Log.w(TAG, url + " answered " + code);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "event failed: " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
