package com.norvabex.sspsdk.constant;

/**
 * What a click on an ad does (the ad's click-through type): open its landing page, open an app
 * by deep link, or download an app directly.
 */
public enum DownloadType {
    UNKNOWN("-1"),
    DEFAULT("0"),
    DIRECT_DOWNLOAD("1"),
    DEEPLINK("2");

    private final String code;

    DownloadType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The type of a server code; an unknown code gives UNKNOWN. */
    public static DownloadType of(String code) {
        for (DownloadType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
