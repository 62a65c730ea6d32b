package com.sy.adsdk.api.internal;

/**
 * One result handed back from an asynchronous step: the data, an optional code and message.
 */
public interface AdCallback<T> {
    void onCall(T data, Integer code, String message);
}
