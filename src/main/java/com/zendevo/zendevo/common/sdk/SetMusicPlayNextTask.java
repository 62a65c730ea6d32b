/*
 * Logs in to the camera, sends the next-track music command through the native SDK, and posts one
 * of three notifiers to the main handler. A command result of 0 posts success, any other result
 * posts failure, and a failed login posts the login error with its code. Each post is guarded by a
 * callback null check, so the notifiers can call the callback directly.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class SetMusicPlayNextTask implements Runnable {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;
    final Camera camera;

    SetMusicPlayNextTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.impl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override
    public void run() {
        int login = this.camera.login();
        if (login == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayNext start.");
            // The command is sent even when callback is null; only the result notification is
            // skipped then.
            int SetMusicPlayNext = FosSdkJNI.SetMusicPlayNext(this.camera.getHandlerNO());
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayNext end.result=" + SetMusicPlayNext);
            if (this.callback != null) {
                if (SetMusicPlayNext == 0) {
                    this.impl.mainHandler.post(new SetMusicPlayNextSuccessNotifier(this));
                } else {
                    this.impl.mainHandler.post(new SetMusicPlayNextFailureNotifier(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setMusicPlayNext loginResult=" + login);
            if (this.callback != null) {
                this.impl.mainHandler.post(new SetMusicPlayNextLoginErrorNotifier(this, login));
            }
        }
    }
}
