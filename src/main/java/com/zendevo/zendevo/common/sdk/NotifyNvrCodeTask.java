/*
 * Forwards the stored nvr and integer code to the callback's onLoginError, with the code passed
 * through unchanged. It skips the call entirely when no callback was supplied.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;

class NotifyNvrCodeTask implements Runnable {
    final SdkCallback callback;
    final int code;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;

    NotifyNvrCodeTask(FosNVRMethodImplToNVR impl2, SdkCallback callback2, NVR nvr2, int code2) {
        this.impl = impl2;
        this.callback = callback2;
        this.nvr = nvr2;
        this.code = code2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.callback;
        if (sdkCallback != null) {
            sdkCallback.onLoginError(this.nvr, this.code);
        }
    }
}
