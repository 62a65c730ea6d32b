/*
 * Logs into the camera, sets its light vision switch mode through the native SDK and reports back
 * by posting a runnable to the handler held by FosSDKMethodImpl. A zero SDK result posts
 * LightVisionSuccess with the Response the SDK filled. A nonzero result posts LightVisionFailure,
 * and a nonzero login code posts LightVisionLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class SetLightVisionSwitchModeTask implements Runnable {
    final Camera camera;
    /**
     * Passed to the SDK unchanged, with no range check in this code.
     */
    final int mode;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    SetLightVisionSwitchModeTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int mode, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.mode = mode;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "setLightVisionSwitchModeConfig start.");
            Response response = new Response();
            int result = FosSdkJNI.SetLightVisionSwitchModeConfig(camera.getHandlerNO(), mode, response);
            Logger2.debug("FosSDKMethodImpl", "setLightVisionSwitchModeConfig end. result=" + result);
            if (result == 0) {
                fosSDKMethodImpl.mainHandler.post(new LightVisionSuccess(this, response));
                return;
            } else {
                fosSDKMethodImpl.mainHandler.post(new LightVisionFailure(this));
                return;
            }
        }
        // Reached only on a nonzero login code, because both SDK branches return.
        Logger2.error("FosSDKMethodImpl", "setLightVisionSwitchModeConfig loginResult=" + loginResult);
        fosSDKMethodImpl.mainHandler.post(new LightVisionLoginFailure(this, loginResult));
    }
}
