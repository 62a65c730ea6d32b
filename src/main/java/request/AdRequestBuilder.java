/*
 * Builds and sends one ad request. The fluent setters fill the builder, build() checks that a slot
 * is set, and load() posts the JSON body to the configured server as a ThreadPool task. Every
 * outcome reaches the callback through a post on a main-thread Handler. Failure codes come from
 * the step that failed: 2 when disabled, 1 without a server, 5 when the body can't be built, the
 * HTTP status when not 2xx, the server's own code, or 6 on an I/O or parse error.
 */
package request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdSlotType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import ad.model.AdResponse;
import app.ads2.SdkSettings;
import thread.ThreadPool;

/**
 * One ad request to the ad server for a slot: build it, then load(). The server is a setting:
 * the system property "zendevo.ad.server.url" or the environment variable
 * ZENDEVO_AD_SERVER_URL. The request is a POST of
 * {"appId", "slotId", "adType", "mute", "videoAdOrientation", "videoId", "albumId",
 * "rewardParams"}; the answer is read by {@link AdResponse#parse}. A server error code
 * ({"code": n, "msg"} with n != 0) or a failed call goes to onFailure; the callback runs on the
 * main thread. Without a server set, the request fails at once (code 1) and no ad is shown.
 */
public class AdRequestBuilder {
    private static final String TAG = "ssp_request";

    /**
     * Bound to the main looper, so the callback runs there whatever thread load() and the task
     * use.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent in the body and passed to AdResponse.parse; stays UNKNOW unless adType() is called.
     */
    private AdSlotType adType = AdSlotType.UNKNOW;
    private boolean enabled = true;
    private QyAdSlot slot;
    private AdRequestCallback callback;

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder adType(AdSlotType adType) {
        this.adType = adType;
        return this;
    }

    /** A disabled request is not sent: it fails at once (code 2). */
    public AdRequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdRequestBuilder slot(QyAdSlot slot) {
        this.slot = slot;
        return this;
    }

    public AdRequestBuilder callback(AdRequestCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The request is complete: a slot is required. */
    public AdRequestBuilder build() {
        // load() needs a slot: buildBody reads it without a check, and only JSONException is
        // caught around it.
        if (slot == null) {
            throw new IllegalStateException("an ad request needs a slot");
        }
        return this;
    }

    public void load() {
        if (!enabled) {
            fail(null, 2, "request disabled");
            return;
        }
        // Looked up on each load, so a property set at run time takes effect on the next request.
        final String url = serverUrl();
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no ad server set");
            fail(null, 1, "no ad server set");
            return;
        }
        // Built on the calling thread before the task is queued, so a body error fails at once
        // with code 5.
        final String body;
        try {
            body = buildBody().toString();
        } catch (JSONException e) {
            fail(null, 5, e.getMessage());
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
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int status = connection.getResponseCode();
                    // Any status outside 200-299 fails with the status itself as the code: 404 /
                    // 100 is 4, so a 404 reports code 404.
                    if (status / 100 != 2) {
                        fail(null, status, "ad server answered " + status);
                        return;
                    }
                    JSONObject answer = new JSONObject(read(connection.getInputStream()));
                    int code = answer.optInt("code", 0);
                    if (code != 0) {
                        fail(null, code, answer.optString("msg"));
                        return;
                    }
                    JSONObject data = answer.optJSONObject("data");
                    // The ad fields may sit under "data" or at the top level of the answer; both
                    // are accepted.
                    final AdResponse response = AdResponse.parse(data != null ? data : answer, adType, false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "ad request failed: " + e.getMessage());
                    fail(null, 6, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early returns after fail(), so the
                    // connection is released once the call ends.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private JSONObject buildBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("appId", SdkSettings.getAppId());
        body.put("slotId", slot.getCodeId());
        body.put("adType", adType.getValue());
        body.put("mute", slot.isMute());
        body.put("videoAdOrientation", slot.getVideoAdOrientation());
        body.put("videoId", slot.getVideoId());
        body.put("albumId", slot.getAlbumId());
        Map<String, String> params = slot.getRewardParams();
        if (params != null) {
            body.put("rewardParams", new JSONObject(params));
        }
        return body;
    }

    /**
     * Posting even from the worker keeps onFailure on the main thread; the callback field is read
     * when the post runs, not when fail() is called.
     */
    private void fail(final AdResponse response, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(response, code, message);
                }
            }
        });
    }

    private static String serverUrl() {
        // The system property wins; the environment variable is read only when the property is
        // null or empty.
        String url = System.getProperty("zendevo.ad.server.url");
        if (TextUtils.isEmpty(url)) {
            url = System.getenv("ZENDEVO_AD_SERVER_URL");
        }
        return url;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // Reads until end of stream and then closes it; bytes are decoded as UTF-8 only at the
        // end, so a character split across chunks stays intact.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
