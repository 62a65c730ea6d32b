/*
 * Pushes the temperature alarm settings held in the camera's detect config to the device through
 * FosSdkJNI.SetTemperatureAlarmConfig, after logging in. A return of 0 posts
 * TemperatureDetectConfigSuccess with the same config object to impl.mainHandler. Any other return
 * posts TemperatureDetectConfigFailure, and a failed login posts
 * TemperatureDetectConfigLoginFailure with its code. Unlike the JSON-based tasks, this one calls
 * the native method directly, with no try block around it.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.TempAlarmConfig;

import log.Logger2;

/**
 * 设置温度报警配置
 */
class SetTemperatureDetectConfigTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    SetTemperatureDetectConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            Logger2.debug("FosSDKMethodImpl", "setTemperatureDetectConfig start.");
            // The object read here is both the one sent and the reference later handed to
            // onSuccess, so the camera must hold the new settings before this runs.
            TempAlarmConfig tempAlarmConfig = this.camera.getDetectConfig().getTempDetectConfig();
            int netState = FosSdkJNI.SetTemperatureAlarmConfig(this.camera.getHandlerNO(), tempAlarmConfig);
            Logger2.debug("FosSDKMethodImpl", "setTemperatureDetectConfig end. result=" + netState);
            if (netState == 0) {
                impl.mainHandler.post(new TemperatureDetectConfigSuccess(this, tempAlarmConfig));
            } else {
                impl.mainHandler.post(new TemperatureDetectConfigFailure(this));
            }
        } else {
            Logger2.warn("FosSDKMethodImpl", "setTemperatureDetectConfig loginResult=" + res);
            impl.mainHandler.post(new TemperatureDetectConfigLoginFailure(this,res));
        }
    }
}
