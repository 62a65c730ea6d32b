package ad.tracking;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norvabex.sspsdk.app.ads.report.ReportType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import ad.model.AdItem;
import app.ads2.SdkSettings;
import thread.ThreadPool;

/**
 * Sends the SDK's own reports (fill, load, impression, click, close, reward...) to the ad
 * report server. Its URL is a setting: the system property "zendevo.ad.report.url" or the
 * environment variable ZENDEVO_AD_REPORT_URL; without one, reports are built and logged only.
 * Each report is one GET on a pool thread with the fields as query parameters.
 */
public class AdReporter {
    private static final String TAG = "ssp_report";
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /** The ad's fields every report carries, also handed to the ad server in its tunnel data. */
    public static JSONObject buildPingback(AdItem ad) {
        JSONObject pingback = new JSONObject();
        try {
            pingback.put("appId", SdkSettings.getAppId());
            if (ad != null) {
                pingback.put("impressionId", ad.getImpressionId());
                pingback.put("orderItemId", ad.getOrderItemId());
                pingback.put("creativeId", ad.getCreativeId());
                pingback.put("adnType", ad.getOrderItemType());
                pingback.put("codeId", ad.getAdnCodeId());
            }
        } catch (JSONException e) {
            Log.e(TAG, "buildPingback", e);
        }
        return pingback;
    }

    /** A fill report of a request for slotId; extra holds "key:value;" pairs. */
    public void report(ReportType type, AdItem ad, String slotId, String label, String extra) {
        Uri.Builder query = base(type, ad);
        query.appendQueryParameter("slotId", slotId != null ? slotId : "");
        if (!TextUtils.isEmpty(label)) {
            query.appendQueryParameter("label", label);
        }
        query.appendQueryParameter("extCustom", extra != null ? extra : "");
        post(query);
    }

    /** The outcome of loading an ad network's ad, with the time it took. */
    public void reportLoad(AdItem ad, long costMillis, String message, int code, boolean success) {
        Uri.Builder query = base(null, ad);
        query.appendQueryParameter("type", success ? "adn_load_success" : "adn_load_error");
        query.appendQueryParameter("cost", String.valueOf(costMillis));
        query.appendQueryParameter("code", String.valueOf(code));
        query.appendQueryParameter("msg", message != null ? message : "");
        post(query);
    }

    /** A report about a shown ad, with its own fields. */
    public void send(ReportType type, AdItem ad, Map<String, ?> fields) {
        Uri.Builder query = base(type, ad);
        if (fields != null) {
            for (Map.Entry<String, ?> entry : fields.entrySet()) {
                query.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        post(query);
    }

    private static Uri.Builder base(ReportType type, AdItem ad) {
        Uri.Builder query = new Uri.Builder();
        if (type != null) {
            query.appendQueryParameter("type", type.getValue());
        }
        query.appendQueryParameter("t", String.valueOf(System.currentTimeMillis()));
        query.appendQueryParameter("pingback", buildPingback(ad).toString());
        return query;
    }

    private static String reportUrl() {
        String url = System.getProperty("zendevo.ad.report.url");
        if (TextUtils.isEmpty(url)) {
            url = System.getenv("ZENDEVO_AD_REPORT_URL");
        }
        return url;
    }

    private static void post(final Uri.Builder query) {
        final String base = reportUrl();
        final String params = query.build().getEncodedQuery();
        if (TextUtils.isEmpty(base)) {
            Log.d(TAG, "no report server set; report: " + params);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String separator = base.contains("?") ? "&" : "?";
                    connection = (HttpURLConnection) new URL(base + separator + params).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        Log.w(TAG, "report answered " + code);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "report failed: " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
