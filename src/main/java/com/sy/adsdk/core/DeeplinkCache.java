package com.sy.adsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands objects to the SDK's screens through an int key in the intent ("get_info_key"): the ad
 * shown, the callback to tell of the outcome, and a listener that lives as long as the view
 * that opened the screen. The screen removes what it takes.
 */
public final class DeeplinkCache {
    public static final DeeplinkCache instance = new DeeplinkCache();

    /** Keys count down from -1, so they never collide with 0 ("no key"). */
    public static final AtomicInteger keyCounter = new AtomicInteger(0);
    public static final Map<Integer, Object> adItems = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> callbacks = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    private DeeplinkCache() {
    }

    /** Stores the ad and the callback under a new key and returns it. */
    public static int put(AdItem item, Object callback) {
        int key = keyCounter.decrementAndGet();
        if (item != null) {
            adItems.put(key, item);
        }
        if (callback != null) {
            callbacks.put(key, callback);
        }
        return key;
    }

    public void setListener(int key, Object listener) {
        if (listener == null) {
            cache.remove(key);
        } else {
            cache.put(key, listener);
        }
    }

    public Object getListener(int key) {
        return cache.get(key);
    }
}
