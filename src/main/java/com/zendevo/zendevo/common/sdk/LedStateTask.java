/*
 * Logs the camera in, sets its LED enable state through the native SDK, then queues a success,
 * failure or login-error runnable on the outer mainHandler. The null check on the callback happens
 * here before posting, rather than in the runnables. So with no callback the LED is still set but
 * nothing is queued, and the posted runnables can call the callback directly.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class LedStateTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final int ledState;
    final CameraCallback callback;

    LedStateTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int ledState, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.ledState = ledState;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetLedEnableState start.");
            int result = FosSdkJNI.SetLedEnableState(camera.getHandlerNO(), this.ledState);
            Logger2.debug("FosSDKMethodImpl", "SetLedEnableState end." + "result=" + result);
            if (this.callback != null) {
                // A SetLedEnableState result of 0 means success; any other value is treated as
                // failure.
                if (result == 0) {
                    outer.mainHandler.post(new LedStateSuccessCallback(this));
                } else {
                    outer.mainHandler.post(new LedStateFailureCallback(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setLEDState loginResult=" + loginResult);
            if (this.callback != null) {
                outer.mainHandler.post(new LedStateLoginErrorCallback(this, loginResult));
            }
        }
    }
}
