package ad.model;

import com.norvabex.sspsdk.app.ads.report.TrackingEvent;

import java.util.List;

/**
 * A source of the third-party tracking URLs an ad must call when an event happens to it.
 */
public interface TrackingUrlSource {
    /** The URLs to call for the event, or null when this source tracks no such event. */
    List<String> buildUrls(TrackingEvent type, AdItem ad);
}
