/*
 * Logs in to the camera, then applies a fill-light level and mode through the native
 * SetFillLightConfig. It posts a success runnable with the filled Response, a failure runnable for
 * a non-zero result, or a login-failure runnable with the login code to the SDK's main handler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class SetFillLightTask implements Runnable {
    final CameraCallback callback;
    final Camera camera;
    final int level;
    final int mode;

    private final FosSDKMethodImpl sdkImpl;

    SetFillLightTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int i, int i2, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.level = i;
        this.mode = i2;
        this.callback = cameraCallback;
    }

    public void run() {
        int result = this.camera.login();
        if (result == 0) {
            Logger2.debug("FosSDKMethodImpl", "setFillLightConfig start.");
            Response response = new Response();
            // level and mode are passed as given, with no range check here.
            result = FosSdkJNI.SetFillLightConfig(this.camera.getHandlerNO(), this.level, this.mode, response);
            Logger2.debug("FosSDKMethodImpl", "setFillLightConfig end. result=" + result);
            // Posts whether or not a callback is set; each posted runnable checks for a null
            // callback itself.
            if (result == 0) {
                this.sdkImpl.mainHandler.post(new SetFillLightSuccess(this, response));
            } else {
                this.sdkImpl.mainHandler.post(new SetFillLightFailure(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setFillLightConfig loginResult=" + result);
            this.sdkImpl.mainHandler.post(new SetFillLightLoginFailure(this, result));
        }
    }
}
