/*
 * Opens a send-live session on one channel of a camera. After logging in, it calls
 * IvyIoSdkJni.openSendLive with the camera's handler number, the channel and a fixed argument of
 * 30000, then posts a success or failure runnable through the owner's mainHandler. A nonzero login
 * code stops the task before the SDK call and is reported through onError instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.ivyio.sdk.IvyIoSdkJni;

import log.Logger2;

class OpenSendLiveTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final int              channel;
    final CameraCallback   callback;

    OpenSendLiveTask(FosSDKMethodImpl owner, Camera camera, int channel, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.channel  = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "openSendLive loginResult=" + loginResult);
            this.owner.mainHandler.post(new OpenSendLiveLoginFailRunnable(this, loginResult));
            return;
        }

        // 子线程访问sdk接口
        Logger2.debug("FosSDKMethodImpl", "openSendLive start.");
        int openSendLive = IvyIoSdkJni.openSendLive(this.camera.getHandlerNO(), this.channel, 30000);
        Logger2.debug("FosSDKMethodImpl", "openSendLive end. result=" + openSendLive);
        // 主线程回调
        if (openSendLive == 0) {
            this.owner.mainHandler.post(new OpenSendLiveSuccessRunnable(this));
        } else {
            this.owner.mainHandler.post(new OpenSendLiveFailRunnable(this));
        }
    }

}
