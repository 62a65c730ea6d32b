/*
 * Logs in to the camera, reads the light vision switch mode config into an SDK Response, and posts
 * a success, failure or login-failure runnable to impl's mainHandler. Each of those runnables
 * checks the callback for null itself, so this task posts them unconditionally.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class LightVisionSwitchModeTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    LightVisionSwitchModeTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getLightVisionSwitchModeConfig start.");
            Response response = new Response();
            // The native call fills response in place; only result decides success, and
            // response.resp is what the success runnable forwards.
            int result = FosSdkJNI.GetLightVisionSwitchModeConfig(camera.getHandlerNO(), response);
            Logger2.info("FosSDKMethodImpl", "getLightVisionSwitchModeConfigend. result=" + result + " resp = " + response.resp);
            if (result == 0) {
                impl.mainHandler.post(new LightVisionSwitchModeSuccess(this, response));
            } else {
                impl.mainHandler.post(new LightVisionSwitchModeFailure(this));
            }
        } else {
            Logger2.warn("FosSDKMethodImpl", "getLightVisionSwitchModeConfig loginResult=" + loginResult);
            impl.mainHandler.post(new LightVisionSwitchModeLoginFailure(this, loginResult));
        }
    }
}
