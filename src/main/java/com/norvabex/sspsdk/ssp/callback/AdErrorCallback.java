package com.norvabex.sspsdk.ssp.callback;

/**
 * Told why an ad request or show failed.
 */
public interface AdErrorCallback {
    void onError(int code, String message);
}
