/*
 * Logs the camera in, then reads its device state through FosSdkJNI.GetDevState and reports the
 * outcome through one of three runnables posted to impl.mainHandler. A nonzero login code goes to
 * GetDeviceStateError and a failed state read goes to GetDeviceStateFailure. A good read is first
 * saved with camera.setDeviceState and then handed to GetDeviceStateSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevState;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class GetDeviceStateTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetDeviceStateTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {

            // GetDevState fills this fresh object in place for the camera's handler number.
            DevState state = new DevState();
            Logger2.debug("FosSDKMethodImpl", "getDeviceState start.\nuid=" + this.camera.getIpcUid() + "\nhandlerNO=" + this.camera.getHandlerNO());
            int result = FosSdkJNI.GetDevState(this.camera.getHandlerNO(), state);
            Logger2.debug("FosSDKMethodImpl", "getDeviceState end. result=" + result);
            if (result == 0) {
                this.camera.setDeviceState(state);
                this.impl.mainHandler.post(new GetDeviceStateSuccess(this, state));
            } else {
                this.impl.mainHandler.post(new GetDeviceStateFailure(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getDeviceState loginResult=" + loginResult);
            this.impl.mainHandler.post(new GetDeviceStateError(this, loginResult));
        }
    }
}
