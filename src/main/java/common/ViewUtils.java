package common;

import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import com.norvabex.sspsdk.report.event.AdEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Helpers of the ad code: reading ad JSON, storing configs (Base64 text versioned by MD5), and
 * describing where a view sits on screen for the click and show reports.
 */
public class ViewUtils {
    private static final Random RANDOM = new Random();

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The lower-case hex MD5 of the text, or "" for null. */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An ad network's error as reported: "adn:<type>,code:<code>,msg:<message>". */
    public static String formatAdnError(int adnType, int code, String message) {
        return "adn:" + adnType + ",code:" + code + ",msg:" + message;
    }

    /** A count as shown to users: below 10 000 as it is, above in 万 with one decimal. */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** True with the given chance in percent (0 never, 100 always). */
    public static boolean isHit(double percent) {
        return RANDOM.nextDouble() * 100 < percent;
    }

    /** A creative's video URL; video-source URLs may come without a scheme and get https. */
    public static String getVideoUrl(String url, boolean fromVideoSource) {
        if (url == null) {
            return "";
        }
        if (fromVideoSource && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** The object's values as strings by key; empty for null. */
    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /** The HTTP headers to send with tracking requests; null when there are none. */
    public static Map<String, String> toHeaderMap(JSONObject object) {
        if (object == null || object.length() == 0) {
            return null;
        }
        return toMap(object);
    }

    public static int[] toIntArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }

    /** The view's top-left corner on screen: "x,y". */
    public static String getViewCoordinate(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + "," + location[1];
    }

    /** The view's rectangle on screen: "left,top,right,bottom". */
    public static String getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + "," + location[1] + "," + (location[0] + view.getWidth()) + "," + (location[1] + view.getHeight());
    }

    /** The view's centre on screen: "x,y". */
    public static String getViewPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return (location[0] + view.getWidth() / 2) + "," + (location[1] + view.getHeight() / 2);
    }

    public static String getPosition(View view) {
        return getViewPosition(view);
    }

    /** The view's id name and size, for a click report: "name:w*h". */
    public static String getViewInfo(View view) {
        String name = "";
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = String.valueOf(view.getId());
            }
        }
        return name + ":" + view.getWidth() + "*" + view.getHeight();
    }

    /** Whether the point (in the view's parent coordinates) is on the view or within margin of it. */
    public static boolean isInsideArea(View view, float x, float y, float margin) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        return x >= rect.left - margin && x <= rect.right + margin && y >= rect.top - margin && y <= rect.bottom + margin;
    }

    /**
     * The fields of a click sent with the ad's click events: where and how long, the touch
     * points, the download button's state, and the ad view's size as "w_h".
     */
    public static Map<String, String> buildClickParams(AdEvent event, View adView) {
        Map<String, String> params = new HashMap<>();
        if (event.getClickArea() != null) {
            params.put("clickArea", event.getClickArea().getValue());
        }
        putIfSet(params, "label", event.getLabel());
        params.put("duration", String.valueOf(event.getDuration()));
        putIfSet(params, "position", event.getPosition());
        putIfSet(params, "viewLocation", event.getViewLocation());
        putIfSet(params, "coordinate", event.getCoordinate());
        putIfSet(params, "touch", event.getTouchText());
        putIfSet(params, "viewInfo", event.getViewInfo());
        params.put("downloadStatus", String.valueOf(event.getDownloadStatus()));
        putIfSet(params, "downloadText", event.getDownloadText());
        if (adView != null) {
            params.put("adViewRect", adView.getWidth() + "_" + adView.getHeight());
        }
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
