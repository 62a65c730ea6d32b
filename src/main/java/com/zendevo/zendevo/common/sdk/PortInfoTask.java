/*
 * Fetches a camera's port information into a PortInfo and hands the result to a runnable posted on
 * sdkMethodImpl.mainHandler. After Camera.login returns 0, it calls FosSdkJNI.GetPortInfo, which
 * fills the PortInfo passed in. Result 0 posts GetPortInfoSuccessCallback with that object, and
 * any other result posts GetPortInfoFailureCallback. A non-zero login code goes to
 * GetPortInfoLoginErrorCallback along with the code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.PortInfo;

import log.Logger2;

class PortInfoTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;

    PortInfoTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getPortInfo start.\nuid=" + this.camera.getIpcUid() + "\nhandlerNO=" + this.camera.getHandlerNO() + "\n");
            // Filled in place by GetPortInfo, so its contents are handed on only when the call
            // returns 0.
            PortInfo portInfo = new PortInfo();
            int result = FosSdkJNI.GetPortInfo(this.camera.getHandlerNO(), portInfo);
            StringBuilder sb = new StringBuilder();
            sb.append("getPortInfo end. result=");
            sb.append(result);
            Logger2.debug("FosSDKMethodImpl", sb.toString());
            // There is no callback null check in this task; every outcome is posted whatever the
            // value of callback.
            if (result == 0) {
                this.sdkMethodImpl.mainHandler.post(new GetPortInfoSuccessCallback(this, portInfo));
                return;
            } else {
                this.sdkMethodImpl.mainHandler.post(new GetPortInfoFailureCallback(this));
                return;
            }
        }
        Logger2.error("FosSDKMethodImpl", "getPortInfo loginResult=" + loginResult);
        this.sdkMethodImpl.mainHandler.post(new GetPortInfoLoginErrorCallback(this, loginResult));
    }
}
