/*
 * Logs in to the camera, then asks the device to stop pushing its stream through
 * IvyIoSdkJni.closeSendLive. It reports back by posting exactly one runnable to impl.mainHandler:
 * success when the call returns 0, failure on any other result, or a login failure that carries
 * the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.ivyio.sdk.IvyIoSdkJni;

import log.Logger2;

/**
 * 通知设备停止推流
 */
class CloseSendLiveTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    /**
     * Passed unchanged to closeSendLive; this class gives it no meaning of its own.
     */
    final int type;
    final CameraCallback callback;

    CloseSendLiveTask(FosSDKMethodImpl impl, Camera camera, int type, CameraCallback cb) {
        this.impl = impl;
        this.camera = camera;
        this.type = type;
        this.callback = cb;
    }

    @Override
    public void run() {
        int loginRes = this.camera.login();
        // Login returns 0 on success; any other code skips the device call entirely.
        if (loginRes == 0) {
            Logger2.debug("FosSDKMethodImpl", "closeSendLive start.");
            int result = IvyIoSdkJni.closeSendLive(this.camera.getHandlerNO(), this.type, 30000);
            Logger2.debug("FosSDKMethodImpl", "closeSendLive end. result=" + result);
            // Each of the two results leads to exactly one post, so the callback hears back once
            // per run.
            if (result == 0) { impl.mainHandler.post(new CloseSendLiveSuccess(this));
            } else {  impl.mainHandler.post(new CloseSendLiveFailure(this)); }

        } else {
            Logger2.warn("FosSDKMethodImpl", "closeSendLive loginResult=" + loginRes);
            impl.mainHandler.post(new CloseSendLiveLoginFailure(this,loginRes));
        }
    }
}
