package com.norvabex.sspsdk.constant;

/**
 * The ad events sent to the ad's own event (tracking) URLs, with the name each is sent under.
 */
public enum AdEventType {
    AD_EVENT_IMPRESSION("impression"),
    AD_EVENT_CLICK("click"),
    AD_EVENT_START("start"),
    AD_EVENT_STOP("stop"),
    AD_EVENT_COMPLETE("complete"),
    AD_EVENT_TRUEVIEW("trueView"),
    AD_EVENT_DEEPLINK("deeplink"),
    AD_EVENT_INCENTIVETASK("incentiveTask"),
    AD_EVENT_FAILURE_HTTP_ERROR("failureHttpError"),
    AD_EVENT_FAILURE_TIMEOUT("failureTimeout");

    private final String value;

    AdEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
