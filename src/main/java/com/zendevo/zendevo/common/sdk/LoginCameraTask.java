/*
 * Runs camera.login() and logs before and after it. It then posts LoginCameraSuccess for a zero
 * result, or LoginCameraError carrying the code for anything else, through impl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import log.Logger2;

class LoginCameraTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    LoginCameraTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger2.debug("FosSDKMethodImpl", "loginCamera start.\nuid=" + this.camera.getIpcUid() + "\nhandlerNO=" + this.camera.getHandlerNO());
        int result = this.camera.login();
        Logger2.debug("FosSDKMethodImpl", "loginCamera end. result=" + result);
        // Only 0 counts as success, so a result of -3 reaches the callback as onError(camera, -3).
        if (result == 0) {
            this.impl.mainHandler.post(new LoginCameraSuccess(this));
        } else {
            this.impl.mainHandler.post(new LoginCameraError(this, result));
        }
    }
}
