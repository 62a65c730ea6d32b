/*
 * Logs in to the camera, sends the previous-track music command through the native SDK, and
 * reports the outcome on the main handler. A result of 0 posts NullResultNotifier, and any other
 * result posts the failure notifier. A non-zero login code posts the login-error notifier. The
 * command runs even without a callback; only the notification is skipped then.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class SetMusicPlayPreTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    SetMusicPlayPreTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.impl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override
    public void run() {
        // Only a login result of 0 sends the command; any other code reaches onError unchanged.
        int login = this.camera.login();
        if (login == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayPre start.");
            int SetMusicPlayPre = FosSdkJNI.SetMusicPlayPre(this.camera.getHandlerNO());
            Logger2.debug("FosSDKMethodImpl", "SetMusicPlayPre end.result=" + SetMusicPlayPre);
            if (this.callback != null) {
                if (SetMusicPlayPre == 0) {
                    this.impl.mainHandler.post(new NullResultNotifier(this));
                } else {
                    this.impl.mainHandler.post(new SetMusicPlayPreFailureNotifier(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setMusicPlayPre loginResult=" + login);
            if (this.callback != null) {
                this.impl.mainHandler.post(new SetMusicPlayPreLoginErrorNotifier(this, login));
            }
        }
    }
}
