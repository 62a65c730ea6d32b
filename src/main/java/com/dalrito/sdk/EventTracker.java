package com.dalrito.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdLog;
import app.ads.FlushRunnable;

/**
 * Collects the SDK's events (show, close, play failure, ...) of an ad session and sends them to
 * the ad server's event endpoint in batches (see EventFlusher).
 */
public final class EventTracker {
    private static final List<JSONObject> pending = new ArrayList<>();

    private EventTracker() {
    }

    public static void report(String sessionId, String action) {
        reportWithExtras(sessionId, null, action, 0);
    }

    /**
     * Queues one event; a non-zero sendNow sends the queue at once instead of with the next batch.
     */
    public static void reportWithExtras(String sessionId, Map extras, String action, int sendNow) {
        try {
            JSONObject event = new JSONObject();
            event.put("session_id", sessionId);
            event.put("action", action);
            event.put("time", System.currentTimeMillis());
            if (extras != null && !extras.isEmpty()) {
                event.put("extras", new JSONObject(extras));
            }
            synchronized (pending) {
                pending.add(event);
            }
            AdLog.debug("event " + action + " session=" + sessionId);
            if (sendNow != 0 || pendingCount() >= 10) {
                ThreadExecutors.getWorkerPool().execute(new FlushRunnable());
            }
        } catch (Throwable e) {
            AdLog.error(e);
        }
    }

    static int pendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }

    /** Takes every queued event out of the queue. */
    static JSONArray drain() {
        synchronized (pending) {
            JSONArray array = new JSONArray();
            for (JSONObject event : pending) {
                array.put(event);
            }
            pending.clear();
            return array;
        }
    }

    /** Puts events back at the front of the queue after a failed send. */
    static void requeue(JSONArray events) {
        synchronized (pending) {
            List<JSONObject> back = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                back.add(events.optJSONObject(i));
            }
            pending.addAll(0, back);
        }
    }
}
