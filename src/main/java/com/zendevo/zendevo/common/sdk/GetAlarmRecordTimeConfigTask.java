/*
 * Logs the camera in and reads its alarm time configuration through the native SDK. It then posts
 * one of three runnables to impl.mainHandler: DropboxResponseSuccess with the filled Response,
 * NotifyAlarmRecordTimeConfigFailed, or NotifyAlarmRecordTimeConfigLoginFailed with the login
 * code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class GetAlarmRecordTimeConfigTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetAlarmRecordTimeConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A login result of 0 counts as success; any other value skips the SDK call and is handed
        // on for onError.
        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "getAlarmRecordTimeConfig start.");
            Response response = new Response();
            // The native call fills the new Response in place, but success is decided by its int
            // return value, where 0 means success.
            int result = FosSdkJNI.GetAlarmTimeConfig(camera.getHandlerNO(), response);
            Logger2.debug("FosSDKMethodImpl", "getAlarmRecordTimeConfig end. result=" + result);

            if (result == 0) {
                impl.mainHandler.post(new DropboxResponseSuccess(this, response));
            } else {
                impl.mainHandler.post(new NotifyAlarmRecordTimeConfigFailed(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getAlarmRecordTimeConfig loginResult=" + loginResult);
            impl.mainHandler.post(new NotifyAlarmRecordTimeConfigLoginFailed(this, loginResult));
        }
    }
}
