package ad.model;

import android.net.Uri;
import android.text.TextUtils;

import com.norvabex.sspsdk.app.ads.report.TrackingEvent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The reward check of a rewarded ad ("gcp"): the URL the finished reward task is reported to,
 * with its parameters.
 */
public class GcpRequest implements TrackingUrlSource {
    public Map<String, String> params;
    public String url;

    @Override
    public List<String> buildUrls(TrackingEvent type, AdItem ad) {
        if (type != TrackingEvent.TRACKING_INCENTIVETASK || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return Collections.singletonList(builder.build().toString());
    }
}
