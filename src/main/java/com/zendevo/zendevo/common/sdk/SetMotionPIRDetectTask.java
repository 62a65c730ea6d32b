/*
 * Logs into the camera and writes its motion PIR detection settings through the native SDK,
 * reporting the result by posting to the handler held by FosSDKMethodImpl. A zero result posts
 * MotionPIRSuccess, a nonzero one posts MotionPIRFailure, and a nonzero login code posts
 * MotionPIRLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;

import log.Logger2;

class SetMotionPIRDetectTask implements Runnable {
    final Camera camera;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    SetMotionPIRDetectTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "setMotionPIRDetectConfig start.");
            // The settings are read from the camera's own detect config when the task runs, not
            // passed in, so whatever that config holds at that moment is what gets sent and later
            // returned on success.
            MotionPIRDetectConfig motionPIRDetectConfig = camera.getDetectConfig().getMotionPIRDetectConfig();
            int result = FosSdkJNI.SetMotionPIRDetectConfig(camera.getHandlerNO(), motionPIRDetectConfig);
            Logger2.debug("FosSDKMethodImpl", "setMotionPIRDetectConfig end. result=" + result);
            if (result == 0) {
                fosSDKMethodImpl.mainHandler.post(new MotionPIRSuccess(this, motionPIRDetectConfig));
                return;
            } else {
                fosSDKMethodImpl.mainHandler.post(new MotionPIRFailure(this));
                return;
            }
        }
        Logger2.error("FosSDKMethodImpl", "setMotionPIRDetectConfig loginResult=" + loginResult);
        fosSDKMethodImpl.mainHandler.post(new MotionPIRLoginFailure(this, loginResult));
    }
}
