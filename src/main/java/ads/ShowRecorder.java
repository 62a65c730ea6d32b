package ads;

import java.util.HashMap;
import java.util.Map;

/**
 * How often, and when last, each ad (by id) was shown in this process.
 */
public final class ShowRecorder {
    public static final ShowRecorder INSTANCE = new ShowRecorder();

    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Long> lastShown = new HashMap<>();

    private ShowRecorder() {
    }

    public synchronized void record(String adId) {
        if (adId == null) {
            return;
        }
        Integer count = counts.get(adId);
        counts.put(adId, count == null ? 1 : count + 1);
        lastShown.put(adId, System.currentTimeMillis());
    }

    public synchronized int getCount(String adId) {
        Integer count = counts.get(adId);
        return count == null ? 0 : count;
    }

    /** 0 when the ad was never shown. */
    public synchronized long getLastShown(String adId) {
        Long time = lastShown.get(adId);
        return time == null ? 0L : time;
    }
}
