/*
 * Logs the camera in, reads its OSD setting through the native SDK into a new OSDSetting, and
 * posts the result to impl.mainHandler. OsdSettingReady carries the filled object,
 * OsdSettingFailure covers a nonzero read, and OsdSettingLoginError covers a nonzero login.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.OSDSetting;

import log.Logger2;

class GetOsdSettingTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetOsdSettingTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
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
            Logger2.debug(TAG, "GetOSDSetting start.");
            // The native call fills this object in place. It reaches the callback only when the
            // call returns 0.
            OSDSetting data = new OSDSetting();
            int result = FosSdkJNI.GetOSDSetting(camera.getHandlerNO(), 15000, data);
            Logger2.debug(TAG, "GetOSDSetting end.result=" + result);

            // Without a callback nothing is posted after a successful login. The login-error
            // branch below posts regardless.
            if (callback != null) {
                if (0 == result) {
                    impl.mainHandler.post(new OsdSettingReady(this, data));
                } else {
                    impl.mainHandler.post(new OsdSettingFailure(this));
                }
            }

        } else {
            // 登录失败
            Logger2.error(TAG, "getOSDSetting loginResult=" + loginResult);
            impl.mainHandler.post(new OsdSettingLoginError(this, loginResult));
        }

    }
}
