/*
 * Cancels a camera's record download. When login returns 0, it stops the download on the camera's
 * handle number through the JNI call and posts a success runnable to the outer object's main
 * handler. Any other login result is logged and posted with its code instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class CameraDownloadRecordCancelTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final CameraCallback callback;

    CameraDownloadRecordCancelTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The stop call is made only when login returns 0, so a failed login never reaches the
        // download handle.
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "downloadRecordIvyCancel start.");
            FosSdkJNI.stopDownloadIPCRecordIvy(camera.getHandlerNO());
            Logger2.debug("FosSDKMethodImpl", "downloadRecordIvyCancel end. ");
            outer.mainHandler.post(new DownloadRecordCancelSuccessCallback(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "downloadRecordIvyCancel loginResult=" + loginResult);
            outer.mainHandler.post(new DownloadRecordCancelLoginErrorCallback(this, loginResult));
        }
    }
}
