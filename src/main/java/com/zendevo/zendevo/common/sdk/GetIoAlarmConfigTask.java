/*
 * Reads the camera's IO alarm configuration after logging in, and on success stores it in the
 * camera's detect config before posting the result through the owner's mainHandler. A nonzero
 * login code goes to the login error notifier. A nonzero GetIOAlarmConfig result goes to the empty
 * notifier and leaves the camera's config unchanged.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.IOAlarmConfig;

import log.Logger2;

class GetIoAlarmConfigTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera          camera;
    final CameraCallback  callback;

    GetIoAlarmConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "getHumidityAlarmConfig loginResult=" + loginResult);
            this.owner.mainHandler.post(new IOAlarmConfigLoginErrorNotifier(this, loginResult));
            return;
        }

        // 子线程访问sdk接口
        Logger2.debug("FosSDKMethodImpl", "getIODetectConfig start.");
        // The SDK call fills this new object, which is only used when the call returns 0.
        IOAlarmConfig ioAlarmConfig = new IOAlarmConfig();
        int result = FosSdkJNI.GetIOAlarmConfig(this.camera.getHandlerNO(), ioAlarmConfig);
        // 主线程回调
        Logger2.debug("FosSDKMethodImpl", "getIODetectConfig end. result=" + result);
        if (result == 0) {
            // The camera is updated before the post, so the callback already finds the new IO
            // alarm config on the camera.
            CameraDetectConfig cameraDetectConfig = this.camera.getDetectConfig();
            cameraDetectConfig.setIoAlarmConfig(ioAlarmConfig);
            camera.setDetectConfig(cameraDetectConfig);
            this.owner.mainHandler.post(new IOAlarmConfigSuccessNotifier(this, ioAlarmConfig));
        } else {
            this.owner.mainHandler.post(new IOAlarmConfigEmptyNotifier(this));
        }
    }

}
