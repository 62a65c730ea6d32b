/*
 * Logs in to the camera, then calls the native GetSirenKeyCallConfig with the camera's handle and
 * a fresh Response object. It posts one of three runnables to the SDK's main handler: success with
 * the filled response, failure for a non-zero result, or login failure with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class GetSirenKeyCallConfigTask implements Runnable {
    final Camera camera;
    final CameraCallback callback;

    private final FosSDKMethodImpl sdkImpl;

    GetSirenKeyCallConfigTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    public void run() {
        int result = this.camera.login();
        if (result == 0) {
            Logger2.debug("FosSDKMethodImpl", "GetSirenKeyCallConfig start.");
            Response response = new Response();
            // result is reused, so from here on it holds the native call's code, not the login
            // code.
            result = FosSdkJNI.GetSirenKeyCallConfig(this.camera.getHandlerNO(), response);
            Logger2.debug("FosSDKMethodImpl", "GetSirenKeyCallConfig end.result=" + result);
            // With no callback, a finished native call posts nothing, while the login-failure
            // branch below posts either way.
            if (this.callback != null) {
                if (result == 0) {
                    this.sdkImpl.mainHandler.post(new GetSirenKeyCallConfigSuccess(this, response));
                } else {
                    this.sdkImpl.mainHandler.post(new GetSirenKeyCallConfigFailure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "GetSirenKeyCallConfig loginResult=" + result);
            this.sdkImpl.mainHandler.post(new GetSirenKeyCallConfigLoginFailure(this, result));
        }
    }
}
