package com.dalrito.sdk;

/**
 * The states an ad goes through, kept in BaseAd.status.
 */
public final class AdStatus {
    public static final int AdStatusNone = 0;
    public static final int AdStatusLoading = 1;
    public static final int AdStatusLoaded = 2;
    public static final int AdStatusPlaying = 3;
    public static final int AdStatusClose = 4;
    public static final int AdStatusFailed = 5;

    private AdStatus() {
    }
}
