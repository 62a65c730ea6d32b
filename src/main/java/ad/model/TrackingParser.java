package ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import common.ViewUtils;

/**
 * Reads one named tracker out of an ad's tracking block:
 * {"name": {"url": "...", "events": ["impression", ...], "params": {...}}}.
 */
public class TrackingParser {

    /** The tracker, or null when the block has none under this name or it names no event. */
    public static AdTracker parse(String name, JSONObject tracking) {
        JSONObject config = tracking != null ? tracking.optJSONObject(name) : null;
        if (config == null) {
            return null;
        }
        AdTracker tracker = new AdTracker();
        tracker.url = config.optString("url", null);
        JSONArray events = config.optJSONArray("events");
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                String event = events.optString(i);
                if (!event.isEmpty()) {
                    tracker.events.add(event);
                }
            }
        }
        tracker.params = ViewUtils.toMap(config.optJSONObject("params"));
        return tracker.events.isEmpty() ? null : tracker;
    }
}
