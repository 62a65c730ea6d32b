/*
 * Opens audio on a given channel of a camera. It logs in, calls the native OpenAudio with a 30000
 * ms limit, and posts a success, failure or login-error notifier to the owner's mainHandler.
 * Unlike the read tasks, it posts every outcome even when the callback is null, so each notifier
 * it uses checks the callback itself.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class OpenVideoCallAudioTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final int channel;
    final CameraCallback callback;

    OpenVideoCallAudioTask(FosSDKMethodImpl owner, Camera camera, int channel, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        if (result == 0) {
            Logger2.info("FosSDKMethodImpl", "openVideoCallAudio start.");
            // 30 * 1000 is the limit in milliseconds, which is 30 s, and channel is passed through
            // to the native call unchanged.
            int ret = FosSdkJNI.OpenAudio(camera.getHandlerNO(), channel, 30 * 1000);
            Logger2.info("FosSDKMethodImpl", "openVideoCallAudio end. result=" + ret);
            if (ret == 0) {
                owner.mainHandler.post(new OpenVideoCallAudioSuccessNotifier(this));
            } else {
                owner.mainHandler.post(new OpenVideoCallAudioFailureNotifier(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "openVideoCallAudio loginResult=" + result);
            owner.mainHandler.post(new OpenVideoCallAudioLoginErrorNotifier(this, result));
        }
    }
}
