/*
 * Logs the camera in, asks the native SDK to close audio on the camera's handler, and reports the
 * outcome by queuing one callback runnable on the outer object's mainHandler. CloseAudio returning
 * 0 queues the success callback, and any other return value queues the failure callback. A nonzero
 * login result queues the login-error callback instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class CloseVideoCallAudioTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final CameraCallback callback;

    CloseVideoCallAudioTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A nonzero login result skips the native call entirely, so the handler number is used
        // only after login returns 0.
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "closeVideoCallAudio start.");
            int ret = FosSdkJNI.CloseAudio(this.camera.getHandlerNO(), 30000);
            Logger2.debug("FosSDKMethodImpl", "closeVideoCallAudio end. " + "result=" + ret);
            if (ret == 0) {
                outer.mainHandler.post(new CloseVideoCallAudioSuccessCallback(this));
            } else {
                outer.mainHandler.post(new CloseVideoCallAudioFailureCallback(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "closeVideoCallAudio loginResult=" + loginResult);
            outer.mainHandler.post(new CloseVideoCallAudioLoginErrorCallback(this, loginResult));
        }
    }
}
