package com.dalrito.sdk;

/**
 * The kinds of listeners the host app gives an ad; each ad type's listener extends them.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    /** Told about loading. */
    public interface AdListener {
    }

    /** Told about what happens while the ad is shown. */
    public interface EventListener {
    }
}
