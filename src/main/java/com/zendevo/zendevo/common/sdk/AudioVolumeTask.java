/*
 * Reads a camera's audio volume and reports the outcome through one of three runnables posted to
 * sdkMethodImpl.mainHandler. It logs in first, and a non-zero login code goes to
 * AudioVolumeLoginError. Otherwise FosSdkJNI.GetAudioVolume fills a Response: result 0 sends
 * Response.result to AudioVolumeSuccess, and any other result posts AudioVolumeError.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.Response;

import log.Logger2;

class AudioVolumeTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;

    AudioVolumeTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0 means logged in. Any other value is forwarded unchanged as the error code.
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getIPCVolume start.");
            Response response = new Response();
            int result = FosSdkJNI.GetAudioVolume(this.camera.getHandlerNO(), 15000, response);
            Logger2.debug("FosSDKMethodImpl", "getIPCVolume end.result=" + result);
            // Without a callback the SDK read still runs, but nothing is posted.
            if (this.callback != null) {
                if (result == 0) {
                    this.sdkMethodImpl.mainHandler.post(new AudioVolumeSuccess(this, response.result));
                    return;
                } else {
                    this.sdkMethodImpl.mainHandler.post(new AudioVolumeError(this));
                    return;
                }
            }
            return;
        }
        Logger2.error("FosSDKMethodImpl", "getIPCVolume loginResult=" + loginResult);
        // Posted even when callback is null; AudioVolumeLoginError does its own null check.
        this.sdkMethodImpl.mainHandler.post(new AudioVolumeLoginError(this, loginResult));
    }
}
