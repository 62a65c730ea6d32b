package com.dalrito.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdLog;

/**
 * Sends the queued events to {@code <serverUrl>/ad/event} as {"app_id": ..., "events": [...]}.
 * Runs on a worker thread; on failure the events go back into the queue for the next flush.
 */
public final class EventFlusher {
    private EventFlusher() {
    }

    public static synchronized void flush() throws Exception {
        JSONArray events = EventTracker.drain();
        if (events.length() == 0) {
            return;
        }
        String url = DalritoSdk.getInstance().endpoint("ad/event");
        if (url == null) {
            // No server: the events are dropped, there is nowhere to send them.
            return;
        }
        JSONObject body = new JSONObject();
        body.put("app_id", DalritoSdk.getInstance().getAppId());
        body.put("events", events);
        try {
            AdRequest.postJson(url, body.toString()).execute();
        } catch (SdkException e) {
            AdLog.warn("event flush failed: " + e.getMessage());
            EventTracker.requeue(events);
            throw e;
        }
    }
}
