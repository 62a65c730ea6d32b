/*
 * Sets video mirroring through FosSdkJNI.MirrorVideo using the handler number and enable value
 * fixed at construction. When a callback is present, it posts MirrorVideoSuccess for result 0 or
 * MirrorVideoError otherwise to sdkMethodImpl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class MirrorVideoTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final int enable;
    /**
     * Taken as given: no Camera.login runs before the SDK call, unlike the camera-based tasks in
     * this package.
     */
    final int handlerNo;
    final CameraCallback callback;

    MirrorVideoTask(FosSDKMethodImpl fosSDKMethodImpl, int i, int i2, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.enable = i;
        this.handlerNo = i2;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger2.info("FosSDKMethodImpl", " setMirrorVideo start , enable=" + this.enable);
        int result = FosSdkJNI.MirrorVideo(this.handlerNo, this.enable, 15000);
        Logger2.info("FosSDKMethodImpl", " setMirrorVideo end ,  result = " + result);
        // Without a callback the SDK call still runs, but no runnable is posted.
        if (this.callback != null) {
            if (result == 0) {
                this.sdkMethodImpl.mainHandler.post(new MirrorVideoSuccess(this));
            } else {
                this.sdkMethodImpl.mainHandler.post(new MirrorVideoError(this));
            }
        }
    }
}
