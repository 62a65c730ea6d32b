/*
 * Logs the camera in, then asks the native SDK to reject a video call on the camera's handle. The
 * outcome is reported by posting one runnable to impl.mainHandler: EmptyResultNotifier when the
 * call returns 0, RejectVideoCallFailure for any other return, and RejectVideoCallLoginError when
 * login returns nonzero.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.ivyio.sdk.IvyIoSdkJni;

import log.Logger2;

class EmptyResultTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    EmptyResultTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        // Only a login result of 0 counts as success. Any other value, e.g. -1, skips the reject
        // call and is passed unchanged to the error notifier.
        if (result == 0) {
            Logger2.debug("FosSDKMethodImpl", "rejectVideoCall start.");
            int ret = IvyIoSdkJni.rejectVideoCall(camera.getHandlerNO(), 30000);
            Logger2.debug("FosSDKMethodImpl", "rejectVideoCall end. result=" + ret);

            if (ret == 0) {
                impl.mainHandler.post(new EmptyResultNotifier(this));
            } else {
                impl.mainHandler.post(new RejectVideoCallFailure(this));
            }

        } else {
            // 登录失败
            Logger2.error("FosSDKMethodImpl", "closeSendLive loginResult=" + result);
            impl.mainHandler.post(new RejectVideoCallLoginError(this, result));
        }
    }
}
