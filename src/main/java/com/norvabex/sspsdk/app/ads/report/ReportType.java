package com.norvabex.sspsdk.app.ads.report;

/**
 * The reports the SDK sends to its own report server about an ad request and an ad.
 */
public enum ReportType {
    FILL_SUCCESS("fill_success"),
    FILL_EMPTY("fill_empty"),
    FILL_ERROR("fill_error"),
    IMPRESSION("impression"),
    CLICK("click"),
    CLOSE("close"),
    REWARD("reward"),
    EXTRA_REWARD("extra_reward"),
    DISPLAY_TYPE("display_type");

    private final String value;

    ReportType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
