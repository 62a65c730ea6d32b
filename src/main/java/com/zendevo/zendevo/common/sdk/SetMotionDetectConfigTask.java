/*
 * Sends the motion detect configuration already held in the camera's detect config to the device
 * through FosSdkJNI.SetMotionDetectConfig, after logging in. The task takes no configuration of
 * its own, so callers must set the wanted MotionDetectConfig on the camera before running it. A
 * result of 0 posts the same config back as success, any other result posts the failure runnable,
 * and a nonzero login code posts the login failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MotionDetectConfig;

import log.Logger2;

class SetMotionDetectConfigTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final CameraCallback   callback;

    SetMotionDetectConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "setHisiMotionDetectConfig loginResult=" + loginResult);
            this.owner.mainHandler.post(new MotionDetectConfigLoginFailRunnable(this, loginResult));
            return;
        }

        // 子线程访问sdk接口
        Logger2.debug("FosSDKMethodImpl", "setHisiMotionDetectConfig start.");
        CameraDetectConfig  detectConfig        = this.camera.getDetectConfig();
        MotionDetectConfig  motionDetectConfig  = detectConfig.getMotionDetectConfig();
        int result = FosSdkJNI.SetMotionDetectConfig(this.camera.getHandlerNO(), motionDetectConfig);
        // 主线程回调
        Logger2.debug("FosSDKMethodImpl", "setHisiMotionDetectConfig end. result=" + result);
        if (result == 0) {
            this.owner.mainHandler.post(new MotionDetectConfigSuccessRunnable(this, motionDetectConfig));
        } else {
            this.owner.mainHandler.post(new MotionDetectConfigFailRunnable(this));
        }
    }

}
