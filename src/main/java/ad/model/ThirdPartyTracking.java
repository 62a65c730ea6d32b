/*
 * Reads an ad's monitoring block once, at construction, into a map from event name to its
 * non-empty URLs. buildUrls then answers from that map without touching the ad.
 */
package ad.model;

import com.norvabex.sspsdk.app.ads.report.TrackingEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitoring URLs an ad carries for each event, from its "thirdPartyTracking" block
 * ({"impression": [urls], "click": [urls], ...}).
 */
public class ThirdPartyTracking implements TrackingUrlSource {
    private final Map<String, List<String>> urlsByEvent = new HashMap<>();

    public ThirdPartyTracking(JSONObject adObject) {
        JSONObject block = adObject != null ? adObject.optJSONObject("thirdPartyTracking") : null;
        if (block == null) {
            return;
        }
        // names() is null for an empty object, so an empty block leaves the map empty, the same as
        // a missing one.
        JSONArray names = block.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String event = names.optString(i);
            JSONArray array = block.optJSONArray(event);
            if (array == null) {
                continue;
            }
            List<String> urls = new ArrayList<>();
            for (int j = 0; j < array.length(); j++) {
                String url = array.optString(j);
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
            // An event whose array holds only empty strings still maps to an empty list, so
            // buildUrls returns an empty list for it, not null.
            urlsByEvent.put(event, urls);
        }
    }

    @Override
    public List<String> buildUrls(TrackingEvent type, AdItem ad) {
        return urlsByEvent.get(type.getName());
    }
}
