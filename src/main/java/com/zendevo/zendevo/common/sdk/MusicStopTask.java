/*
 * Stops music playback on a camera from a worker thread and posts the outcome to the main handler.
 * run logs in, then makes the native stop call with the camera's handle. A zero result posts the
 * success runnable, and any other result posts the failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

/**
 * 设置音乐播放停止
 */
class MusicStopTask implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    MusicStopTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayStop start.");

            int result = FosSdkJNI.SetMusicPlayStop(camera.getHandlerNO());
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayStop end." + "result=" + result);

            // Result notifications are skipped when there is no callback, but the login error
            // below is posted even then.
            if (callback != null) {
                if (result == 0) {
                    impl.mainHandler.post(new NullResultSuccess(this));
                    // 成功
                } else {
                    impl.mainHandler.post(new NullResultFailure(this));
                }
            }
        } else {

            Logger2.error("FosSDKMethodImpl", "setMusicStopPlay loginResult=" + loginResult);
            impl.mainHandler.post(new NullResultLoginError(this, loginResult));
            // 登录失败
        }
    }
}
