package com.zendevo.zendevo.common.sdk;

/**
 * The outcome of one camera call. Implementers must supply all three methods. None has a default
 * body.
 */
public interface CameraCallback {

    /** The call succeeded; result is its value, or null when it has none. */
    void onSuccess(Object result);

    /** The call failed without a code. */
    void onFailure();

    /** Logging in to the device (or the call) failed with code; device is the camera, or null. */
    void onError(Object device, int code);
}
