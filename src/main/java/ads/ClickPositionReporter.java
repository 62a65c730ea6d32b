package ads;

import com.dalrito.sdk.AdInfo;
import com.dalrito.sdk.EventTracker;

import java.util.HashMap;

import app.ads.AdLog;

/**
 * Where on the ad a click landed: logged and sent with the ad's events (the click itself is
 * reported by the view that handles it).
 */
public final class ClickPositionReporter {
    private ClickPositionReporter() {
    }

    public static void reportClick(AdInfo adInfo, int x, int y) {
        if (adInfo == null) {
            return;
        }
        AdLog.debug("click at " + x + "," + y + " session=" + adInfo.getSessionId());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("x", String.valueOf(x));
        extra.put("y", String.valueOf(y));
        EventTracker.reportWithExtras(adInfo.getSessionId(), extra, "action.ad.click.position", 0);
    }
}
