package ad.model;

import android.net.Uri;
import android.text.TextUtils;

import com.norvabex.sspsdk.app.ads.report.TrackingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracker of an ad: the events it wants, the parameters sent with each call and its URL
 * (given in the tracker, or as the "url" parameter). A tracked event calls the URL with the
 * parameters, the event name and the ad's impression id.
 */
public class AdTracker implements TrackingUrlSource {
    public final List<String> events = new ArrayList<>();
    public Map<String, String> params = new HashMap<>();
    public String url;

    @Override
    public List<String> buildUrls(TrackingEvent type, AdItem ad) {
        if (!events.contains(type.getName())) {
            return null;
        }
        String base = url;
        if (TextUtils.isEmpty(base) && params != null) {
            base = params.get("url");
        }
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!"url".equals(entry.getKey())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.appendQueryParameter("event", type.getName());
        if (ad != null && ad.getImpressionId() != null) {
            builder.appendQueryParameter("impressionId", ad.getImpressionId());
        }
        return Collections.singletonList(builder.build().toString());
    }
}
