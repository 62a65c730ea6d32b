package ad.tracking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norvabex.sspsdk.internal.callback.AdClickListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ad.model.AdItem;
import thread.ThreadPool;

/**
 * Asks the ad server to grant the extra reward of a finished task (the stay task of a reward
 * ad, a task page entry). The server is a setting: the system property "zendevo.ad.task.url"
 * or the environment variable ZENDEVO_AD_TASK_URL. It gets the ad's pingback as JSON and
 * answers {"code": 0, "msg": ""}; code 0 (or 8, already granted) is a grant. The callback
 * receives a {@code com.norvabex.sspsdk.ssp.reward.ExtraTaskResponse} on the main thread;
 * without a server, or when the call fails, the code is -1: no reward is granted.
 */
public class TrackingSender {
    private static final String TAG = "ssp_task";
    private static final TrackingSender INSTANCE = new TrackingSender();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TrackingSender getInstance() {
        return INSTANCE;
    }

    public void send(final AdItem ad, final AdClickListener callback) {
        final String url = taskUrl();
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no task server set");
            deliver(callback, -1, "no task server set");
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
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(AdReporter.buildPingback(ad).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    if (connection.getResponseCode() / 100 != 2) {
                        deliver(callback, -1, "task server answered " + connection.getResponseCode());
                        return;
                    }
                    JSONObject answer = new JSONObject(read(connection.getInputStream()));
                    deliver(callback, answer.optInt("code"), answer.optString("msg"));
                } catch (Exception e) {
                    Log.w(TAG, "task grant failed: " + e.getMessage());
                    deliver(callback, -1, String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void deliver(final AdClickListener callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new com.norvabex.sspsdk.ssp.reward.ExtraTaskResponse(code, message));
            }
        });
    }

    private static String taskUrl() {
        String url = System.getProperty("zendevo.ad.task.url");
        if (TextUtils.isEmpty(url)) {
            url = System.getenv("ZENDEVO_AD_TASK_URL");
        }
        return url;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
