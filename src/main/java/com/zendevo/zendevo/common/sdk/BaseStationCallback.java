package com.zendevo.zendevo.common.sdk;

/**
 * The outcome of one base-station call. onFailure and onError both take (Object, int): onFailure
 * is the call's own failure, onError a failed login to the station.
 */
public interface BaseStationCallback {

    /** The call succeeded; result is its value, or null when it has none. */
    void onSuccess(Object result);

    /** The call failed; data is the station's reply (or null) and code its result code. */
    void onFailure(Object data, int code);

    /** Logging in to the station failed with code; device is the station, or null. */
    void onError(Object device, int code);
}
