/*
 * Sets a camera's night light state and reports the result on sdkMethodImpl.mainHandler. After
 * Camera.login returns 0, it calls FosSdkJNI.SetNightLightState with the handler number and state.
 * It then posts NightLightSuccess for result 0 or NightLightError otherwise. Any non-zero login
 * code goes to NightLightLoginError instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class NightLightTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;
    /**
     * Passed to SetNightLightState unchanged; it is not range-checked here.
     */
    final int state;

    NightLightTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int i, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.state = i;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetLedEnableState start.");
            int result = FosSdkJNI.SetNightLightState(this.camera.getHandlerNO(), this.state);
            Logger2.debug("FosSDKMethodImpl", "SetLedEnableState end.result=" + result);
            if (this.callback != null) {
                if (result == 0) {
                    this.sdkMethodImpl.mainHandler.post(new NightLightSuccess(this));
                    return;
                } else {
                    this.sdkMethodImpl.mainHandler.post(new NightLightError(this));
                    return;
                }
            }
            return;
        }
        Logger2.error("FosSDKMethodImpl", "setNightLightState loginResult=" + loginResult);
        // Every outcome, including a login failure, is posted only when callback is non-null,
        // which is why the NightLight runnables have no null checks.
        if (this.callback != null) {
            this.sdkMethodImpl.mainHandler.post(new NightLightLoginError(this, loginResult));
        }
    }
}
