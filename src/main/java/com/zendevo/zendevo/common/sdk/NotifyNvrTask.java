/*
 * Reports success by passing the stored NVR to onResult, so the callback receives the device
 * object itself. A null callback makes running it a no-op.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;

class NotifyNvrTask implements Runnable {
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;

    NotifyNvrTask(FosNVRMethodImplToNVR impl2, SdkCallback callback2, NVR nvr2) {
        this.impl = impl2;
        this.callback = callback2;
        this.nvr = nvr2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onResult(this.nvr);
        }
    }
}
