/*
 * Logs in to the camera, reads its motion and PIR detection config through the native SDK, and
 * posts a result runnable to impl's mainHandler. On success the config is first written into the
 * camera's detect config, so the camera holds it before the success runnable is queued.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;

import log.Logger2;

class MotionPIRDetectConfigTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    MotionPIRDetectConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getMotionPIRDetectConfig start.");
            MotionPIRDetectConfig config = new MotionPIRDetectConfig();
            int result = FosSdkJNI.GetMotionPIRDetectConfig(camera.getHandlerNO(), config);
            Logger2.info("FosSDKMethodImpl", "getMotionPIRDetectConfig end. result=" + result);
            if (result == 0) {
                // Sets the new config on the camera's existing detect config object and stores
                // that object back on the camera; getDetectConfig must not return null here. A
                // failed read skips this and leaves the camera's detect config as it was.
                CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
                cameraDetectConfig.setMotionPIRDetectConfig(config);
                camera.setDetectConfig(cameraDetectConfig);
                impl.mainHandler.post(new MotionPIRDetectConfigSuccess(this, config));
            } else {
                impl.mainHandler.post(new MotionPIRDetectConfigFailure(this));
            }
        } else {
            Logger2.warn("FosSDKMethodImpl", "getMotionPIRDetectConfig loginResult=" + loginResult);
            impl.mainHandler.post(new MotionPIRDetectConfigLoginFailure(this, loginResult));
        }
    }
}
