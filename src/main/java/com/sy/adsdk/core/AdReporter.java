package com.sy.adsdk.core;

import android.text.TextUtils;

import com.sy.adsdk.api.internal.AdEventParamsProxy;

import java.util.List;

/**
 * Reports an ad's exposure and clicks: the SDK event ("sdk_ad_show", "sdk_ad_click") through
 * EventReporter, and each tracking url the ad carries ("imp", "click") through UrlReporter.
 * An exposure is reported once per ad; every click is reported, its urls only the first time.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void reportShow(AdItem item) {
        if (item == null || item.showed) {
            return;
        }
        item.showed = true;
        AnalyticsEvent event = newEvent(item);
        EventReporter.get().sendEvent("sdk_ad_show", event);
        sendUrls(item.getTrackUrls("imp"));
    }

    /** source: 1 the ad's button, 2 the container, 3 an interaction (shake, slide). */
    public static void reportClick(AdItem item, ClickInfo clickInfo, int source) {
        if (item == null) {
            return;
        }
        boolean first = !item.clicked;
        item.clicked = true;
        AnalyticsEvent event = newEvent(item);
        event.put("source", source);
        event.put("first", first ? 1 : 0);
        if (clickInfo != null) {
            event.put("down_x", clickInfo.downX);
            event.put("down_y", clickInfo.downY);
            event.put("up_x", clickInfo.upX);
            event.put("up_y", clickInfo.upY);
        }
        EventReporter.get().sendEvent("sdk_ad_click", event);
        if (first) {
            sendUrls(item.getTrackUrls("click"));
        }
    }

    private static AnalyticsEvent newEvent(AdItem item) {
        AdEventParamsProxy p = item.newEventParams();
        AnalyticsEvent event = new AnalyticsEvent();
        event.setPlacementId(p.slotId);
        event.setRequestId(p.requestId);
        event.put("adid", p.adid);
        event.put("adn", p.adn);
        event.put("pkgname", p.pkgname);
        return event;
    }

    private static void sendUrls(List<String> urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                new UrlReporter(url).report(null);
            }
        }
    }
}
