/*
 * Runs Camera.DoorbellCallrelease and then posts DoorbellReleaseSuccess to
 * sdkMethodImpl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

class DoorbellReleaseTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;

    DoorbellReleaseTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // There is no login step and no result check, so success is posted whenever this call
        // returns without throwing.
        this.camera.DoorbellCallrelease();
        this.sdkMethodImpl.mainHandler.post(new DoorbellReleaseSuccess(this));
    }
}
