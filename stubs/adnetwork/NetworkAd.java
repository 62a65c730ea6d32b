// Stand-in for what the outside ad networks' SDKs (com.adp, com.ubix, and the networks of the
// com.norvabex.unionsdk waterfall) do to get an ad, which can't be had here: they ask their ad
// server, the setting "zendevo.adnetwork.url" (standin.AdServer sets it; with none: "no fill"),
// for one ad of a slot and a kind, at a size, with its price. The ad is drawn as its picture;
// its first showing and each tap go to its trackers, a tap opens its page.
package adnetwork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class NetworkAd {
    public static final int NO_FILL = 204;

    public interface Callback {
        void onLoaded(NetworkAd ad);

        void onFailed(int code, String message);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String clickUrl;
    public final long price;   // as the server answered it (0 without one)
    public final Bitmap picture;
    private final JSONObject tracking;
    private boolean shown;

    private NetworkAd(JSONObject ad, Bitmap picture) {
        id = ad.optString("ad_id");
        title = ad.optString("title");
        description = ad.optString("description");
        imageUrl = ad.optString("image_url");
        clickUrl = ad.optString("ad_url");
        price = ad.optLong("price");
        tracking = ad.optJSONObject("tracking");
        this.picture = picture;
    }

    /** Asks the server for one ad of the slot and kind; the answer comes on the main thread. */
    public static void load(final String network, final String slot, final String kind, final int width, final int height,
                            final Callback callback) {
        final String server = System.getProperty("zendevo.adnetwork.url");
        if (server == null) {
            MAIN.post(() -> callback.onFailed(NO_FILL, "no fill"));
            return;
        }
        new Thread(() -> {
            NetworkAd ad = null;
            String error = "no fill";
            try {
                JSONObject request = new JSONObject().put("network", network).put("slot", slot).put("kind", kind)
                        .put("width", width).put("height", height);
                JSONArray ads = new JSONObject(new String(http(server + "/ad", request.toString()), StandardCharsets.UTF_8))
                        .optJSONArray("ads");
                if (ads != null && ads.length() > 0) {
                    JSONObject first = ads.getJSONObject(0);
                    byte[] png = http(first.optString("image_url"), null);
                    ad = new NetworkAd(first, BitmapFactory.decodeByteArray(png, 0, png.length));
                }
            } catch (IOException | JSONException e) {
                error = e.toString();
            }
            final NetworkAd loaded = ad;
            final String message = error;
            MAIN.post(() -> {
                if (loaded != null) {
                    callback.onLoaded(loaded);
                } else {
                    callback.onFailed(NO_FILL, message);
                }
            });
        }, "adnetwork-load").start();
    }

    /**
     * The ad's picture as a view: its first attach reports the showing (then onShow), a tap the
     * click (then onClick).
     */
    public ImageView view(final Context context, final Runnable onShow, final Runnable onClick) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(picture);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setContentDescription(title);
        whenShown(view, onShow);
        view.setOnClickListener(v -> {
            click(context);
            if (onClick != null) {
                onClick.run();
            }
        });
        return view;
    }

    /** The first time the view is attached, the showing goes to the ad's trackers, then onShow runs. */
    public void whenShown(View view, final Runnable onShow) {
        if (view.isAttachedToWindow() && !shown) {
            shown = true;
            track("impression_urls");
            if (onShow != null) {
                onShow.run();
            }
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    track("impression_urls");
                    if (onShow != null) {
                        onShow.run();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A tap: it goes to the ad's trackers and opens the ad's page. */
    public void click(Context context) {
        track("click_urls");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Tells the server the ad's bid result ("win" or "loss") with its details, off the main thread. */
    public void notice(final String result, final java.util.Map<String, ?> details) {
        final String server = System.getProperty("zendevo.adnetwork.url");
        final StringBuilder url = new StringBuilder(server + "/" + result + "?ad=" + Uri.encode(id));
        for (java.util.Map.Entry<String, ?> e : details.entrySet()) {
            url.append('&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(String.valueOf(e.getValue())));
        }
        new Thread(() -> {
            try {
                http(url.toString(), null);
            } catch (IOException e) {
                // a lost notice is not retried
            }
        }, "adnetwork-notice").start();
    }

    /** Calls the ad's tracking URLs of that kind, off the main thread. */
    private void track(String kind) {
        final JSONArray urls = tracking == null ? null : tracking.optJSONArray(kind);
        if (urls == null) {
            return;
        }
        new Thread(() -> {
            for (int i = 0; i < urls.length(); i++) {
                try {
                    http(urls.optString(i), null);
                } catch (IOException e) {
                    // a lost tracking call is not retried
                }
            }
        }, "adnetwork-track").start();
    }

    private static byte[] http(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (json != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
