/*
 * Logs the camera in and sets its sleep timer through the native SDK. It posts to impl.mainHandler
 * either NotifySleepTimerSet with the filled Response on a 0 result, NotifySleepTimerSetFailed on
 * any other result, or NotifySleepTimerLoginFailed with the login code when login fails.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class SetSleepTimerTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    /**
     * Passed to the SDK as given; this task applies no range check.
     */
    final int sleepTime;
    final CameraCallback callback;

    SetSleepTimerTask(FosSDKMethodImpl impl, Camera camera, int sleepTime, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.sleepTime = sleepTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run logs in again before the SDK call, and a non-zero login result skips the call
        // entirely.
        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "setSleepTimer start.");
            Response response = new Response();
            int result = FosSdkJNI.SetSleepTimer(camera.getHandlerNO(), sleepTime, response);
            Logger2.debug("FosSDKMethodImpl", "setSleepTimer end. result=" + result);

            if (result == 0) {
                impl.mainHandler.post(new NotifySleepTimerSet(this, response));
            } else {
                impl.mainHandler.post(new NotifySleepTimerSetFailed(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setSleepTimer loginResult=" + loginResult);
            impl.mainHandler.post(new NotifySleepTimerLoginFailed(this, loginResult));
        }
    }
}
