package com.norvabex.sspsdk.app.ads.report;

/**
 * The events an ad carries third-party tracking URLs for. Each has the name it is keyed under in
 * the ad's tracking data and a bit of its own, so an ad can mark which ones it has sent.
 */
public enum TrackingEvent {
    TRACKING_IMPRESSION("impression"),
    TRACKING_START("start"),
    TRACKING_CONVERSION("conversion"),
    TRACKING_DOWNLOAD("download"),
    TRACKING_DOWNLOADED("downloaded"),
    TRACKING_INSTALLED("installed"),
    TRACKING_INCENTIVETASK("incentiveTask");

    private final String name;

    TrackingEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getMask() {
        return 1L << ordinal();
    }
}
