/*
 * Logs the camera in and writes the given OSD setting through the native SDK. The outcome is
 * posted to impl.mainHandler as SetOsdSettingSuccess, SetOsdSettingFailure or
 * SetOsdSettingLoginError.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.OSDSetting;

import log.Logger2;

class SetOsdSettingTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final OSDSetting setting;
    final CameraCallback callback;

    SetOsdSettingTask(FosSDKMethodImpl impl, Camera camera, OSDSetting setting,
                             CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.setting = setting;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String TAG = "FosSDKMethodImpl";
        int loginResult = camera.login();

        if (loginResult == 0) {
            // 登录成功
            Logger2.debug(TAG, "SetOSDSetting start.");
            int result = FosSdkJNI.SetOSDSetting(
                    camera.getHandlerNO(), setting, 15000);
            Logger2.debug(TAG, "SetOSDSetting end.result=" + result);

            // Every notifier in this task is posted only when a callback exists, so a null
            // callback makes the write run silently.
            if (callback != null) {
                if (0 == result) {
                    impl.mainHandler.post(new SetOsdSettingSuccess(this));
                } else {
                    impl.mainHandler.post(new SetOsdSettingFailure(this));
                }
            }

        } else {
            // 登录失败
            Logger2.error(TAG, "setOSDSetting loginResult=" + loginResult);
            if (callback != null) {
                impl.mainHandler.post(new SetOsdSettingLoginError(this, loginResult));
            }
        }

    }
}
