/*
 * Counts displays per trimmed ad id in a process-wide concurrent map. getLimit turns the config's
 * visible value into a count, falling back to 1 when it is missing or unparsable.
 * incrementAndCheck records a display and reports whether the cap is reached, isLimitReached only
 * reads the count, and resetCount clears one ad's entry.
 */
package app.ads;

import android.text.TextUtils;

import com.dalrito.sdk.AdConfig;
import com.dalrito.sdk.AdInfo;

import java.util.concurrent.ConcurrentHashMap;

/** 广告展示次数上限控制。visible=1 仅展示一次，visible=0 不限制。 */
public abstract class ImpressionLimiter {

    /**
     * Entries last for the life of the process; only resetCount removes them.
     */
    public static final ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    public static String getKey(AdInfo adInfo) {
        if (adInfo == null) return "";
        String id = adInfo.getId();
        return id == null ? "" : id.trim();
    }

    /**
     * Negative values clamp to 0, so "-3" also means no cap. With "2", the second counted display
     * reports the cap as reached.
     */
    public static int getLimit(AdInfo adInfo) {
        try {
            AdConfig config = adInfo != null ? adInfo.config : null;
            if (config == null) return 1;
            String visible = config.visible;
            if (TextUtils.isEmpty(visible)) return 1;
            int limit = Integer.parseInt(visible.trim());
            return limit < 0 ? 0 : limit;
        } catch (Throwable t) {
            return 1;
        }
    }

    /** 计数 +1，并返回本次计数后是否已达上限。 */
    public static boolean incrementAndCheck(AdInfo adInfo) {
        try {
            int limit = getLimit(adInfo);
            if (limit <= 0) return false; // 不限制
            String key = getKey(adInfo);
            // An ad with a null or blank id is never counted, so it is never capped.
            if (TextUtils.isEmpty(key)) return false;
            Integer current = counts.get(key);
            // Example with a limit of 2: the first call stores 1 and returns false, and the second
            // stores 2 and returns true.
            int next = (current != null ? current : 0) + 1;
            counts.put(key, next);
            return limit > 0 && next >= limit;
        } catch (Throwable t) {
            return false;
        }
    }

    /** 仅查询是否已达上限，不增加计数。 */
    public static boolean isLimitReached(AdInfo adInfo) {
        try {
            int limit = getLimit(adInfo);
            if (limit <= 0) return false;
            String key = getKey(adInfo);
            if (TextUtils.isEmpty(key)) return false;
            Integer current = counts.get(key);
            int c = current != null ? current : 0;
            // Uses >=, so a count above the limit still reports the cap as reached.
            return limit > 0 && c >= limit;
        } catch (Throwable t) {
            return false;
        }
    }

    /** 重置该广告的展示计数。 */
    public static void resetCount(AdInfo adInfo) {
        String key = getKey(adInfo);
        if (!TextUtils.isEmpty(key)) counts.remove(key);
    }
}
