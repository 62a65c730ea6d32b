/*
 * Logs the camera in, fills a fresh DevInfo through the native GetDevInfo call, and queues exactly
 * one callback runnable on the outer mainHandler for the outcome. A nonzero login result yields
 * the login-error callback, and a nonzero query result yields the failure callback. A mac of "-1"
 * yields the invalid callback. Otherwise the info is stored on the camera before the success
 * callback is queued.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class GetDevInfoTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final CameraCallback callback;

    GetDevInfoTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            DevInfo devInfo = new DevInfo();
            Logger2.debug("FosSDKMethodImpl", "getDevInfo start.\n" + "uid=" + this.camera.getIpcUid() + "\n" + "handlerNO=" + this.camera.getHandlerNO() + "\n");
            int result = FosSdkJNI.GetDevInfo(camera.getHandlerNO(), 30000, devInfo);
            Logger2.debug("FosSDKMethodImpl", "getDevInfo end. " + "result=" + result + ",," + "devInfo.ver:" + devInfo.hardwareVer + "_" + devInfo.firmwareVer);
            if (result != 0) {
                outer.mainHandler.post(new GetDevInfoFailureCallback(this));
            } else if ("-1".equals(devInfo.mac)) {
                // a MAC of "-1" marks the device info as invalid
                outer.mainHandler.post(new GetDevInfoMacInvalidCallback(this));
            } else {
                // Stored before posting, so the camera already holds the new info when the success
                // callback runs.
                camera.setDeviceInfo(devInfo);
                outer.mainHandler.post(new GetDevInfoSuccessCallback(this, devInfo));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getDevInfo loginResult=" + loginResult);
            outer.mainHandler.post(new GetDevInfoLoginErrorCallback(this, loginResult));
        }
    }
}
