/*
 * Reports a generic failure by calling onError with a null payload and code -1 on the stored
 * callback. It does nothing when that callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyNullFailedTask implements Runnable {
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;

    NotifyNullFailedTask(FosNVRMethodImplToNVR impl2, SdkCallback callback2) {
        this.impl = impl2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onError(null, -1);
        }
    }
}
