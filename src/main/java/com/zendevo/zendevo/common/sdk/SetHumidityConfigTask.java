/*
 * Logs the camera in and writes the humidity alarm config held in the camera's detect settings
 * through the native SDK. The outcome is posted to impl.mainHandler as HumidityConfigSuccess
 * carrying the sent config, HumidityConfigFailure for a nonzero write, or HumidityConfigLoginError
 * for a nonzero login.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.HumidityAlarmConfig;

import log.Logger2;

class SetHumidityConfigTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    SetHumidityConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String TAG = "FosSDKMethodImpl";
        int loginResult = camera.login();

        if (loginResult == 0) {
            // 登录成功
            Logger2.debug(TAG, "setHumidityDetectConfig start.");
            // The config is read from the camera when the task runs, not when it is built.
            // Whatever that object holds at this point is what gets sent, and the same object is
            // returned on success.
            HumidityAlarmConfig config = camera.getDetectConfig().getHumidityDetectConfig();

            int result = FosSdkJNI.SetHumidityAlarmConfig(camera.getHandlerNO(), config);
            Logger2.debug(TAG, "setHumidityDetectConfig end. result=" + result);

            if (result == 0) {
                impl.mainHandler.post(new HumidityConfigSuccess(this, config));
            } else {
                impl.mainHandler.post(new HumidityConfigFailure(this));
            }

        } else {
            // 登录失败
            Logger2.error(TAG, "setHumidityDetectConfig loginResult=" + loginResult);
            impl.mainHandler.post(new HumidityConfigLoginError(this, loginResult));
        }

    }
}
