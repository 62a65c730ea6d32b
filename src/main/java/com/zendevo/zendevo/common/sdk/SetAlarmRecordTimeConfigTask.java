/*
 * Logs the camera in and writes an alarm time configuration string to it through the native SDK.
 * It then posts to impl.mainHandler either NotifyAlarmRecordTimeConfigSet with the filled Response
 * on a 0 result, NotifyAlarmRecordTimeConfigSetFailed on any other result, or
 * NotifyAlarmRecordTimeSetLoginFailed with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class SetAlarmRecordTimeConfigTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    /**
     * Passed to the SDK unchanged; this task neither builds nor checks its content.
     */
    final String config;
    final CameraCallback callback;

    SetAlarmRecordTimeConfigTask(FosSDKMethodImpl impl, Camera camera, String config, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "setAlarmRecordTimeConfig start.");
            Response response = new Response();
            // Success is judged only by the int return; the Response is read later by the success
            // runnable.
            int result = FosSdkJNI.SetAlarmTimeConfig(camera.getHandlerNO(), response, config);
            Logger2.debug("FosSDKMethodImpl", "setAlarmRecordTimeConfig end. result=" + result);

            if (result == 0) {
                impl.mainHandler.post(new NotifyAlarmRecordTimeConfigSet(this, response));
            } else {
                impl.mainHandler.post(new NotifyAlarmRecordTimeConfigSetFailed(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setAlarmRecordTimeConfig loginResult=" + loginResult);
            impl.mainHandler.post(new NotifyAlarmRecordTimeSetLoginFailed(this, loginResult));
        }
    }
}
