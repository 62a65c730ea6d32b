/*
 * Logs a camera in and reads its clock settings into a fresh DevSystemTime through
 * FosSdkJNI.GetSystemTime. It then posts the matching success, failure or login-error runnable to
 * the impl's mainHandler. Those runnables read this task's camera and callback fields.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

/**
 * 任务--获取设备时间
 */
class GetSystemTimeTask implements Runnable {

    private final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetSystemTimeTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    public void run() {
        int loginResult;
        loginResult = camera.login();
        // A login code of 0 is the only one that proceeds. Any other value skips the read and goes
        // straight to the login-error runnable.
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getSystemTime start.");
            DevSystemTime devSystemTime = new DevSystemTime();
            int result = FosSdkJNI.GetSystemTime(camera.getHandlerNO(), 15000, devSystemTime);
            Logger2.info("FosSDKMethodImpl", "getSystemTime end.result=" + result);
            // The SDK read runs even with a null callback; only the reporting is skipped.
            if (callback != null) {
                if (result == 0) {
                    impl.mainHandler.post(new GetSystemTimeSuccessTask(this, devSystemTime));
                } else {
                    impl.mainHandler.post(new GetSystemTimeFailureTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "syncCameraTime loginResult=" + loginResult);
            impl.mainHandler.post(new GetSystemTimeLoginErrorTask(this, loginResult));
        }
    }
}
