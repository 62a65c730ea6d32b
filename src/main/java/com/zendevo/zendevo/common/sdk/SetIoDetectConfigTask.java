/*
 * Pushes the I/O alarm configuration held in the camera's detect config to the device. It logs in,
 * sends the configuration through the native SDK, and posts a success, failure or login-error
 * notifier to the owner's mainHandler. Every outcome is posted even with a null callback, because
 * each notifier checks for it. The caller must set the wanted values on the Camera before this
 * runs, since the config is read when the task runs, not when it is built.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.IOAlarmConfig;

import log.Logger2;

class SetIoDetectConfigTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final CameraCallback callback;

    SetIoDetectConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginRet = camera.login();
        if (loginRet == 0) {
            Logger2.info("FosSDKMethodImpl", "setIODetectConfig start.");
            IOAlarmConfig config = camera.getDetectConfig().getIoAlarmConfig();
            int ret = FosSdkJNI.SetIOAlarmConfig(camera.getHandlerNO(), config);
            Logger2.info("FosSDKMethodImpl", "setIODetectConfig end. result=" + ret);
            if (ret == 0) {
                owner.mainHandler.post(new SetIoDetectConfigSuccessNotifier(this, config));
            } else {
                owner.mainHandler.post(new SetIoDetectConfigFailureNotifier(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setIODetectConfig loginResult=" + loginRet);
            owner.mainHandler.post(new SetIoDetectConfigLoginErrorNotifier(this, loginRet));
        }
    }
}
