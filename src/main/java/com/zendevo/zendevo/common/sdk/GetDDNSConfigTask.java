/*
 * Logs into the camera, reads its DDNS settings through the native SDK and reports the outcome by
 * posting one of three runnables to the handler held by FosSDKMethodImpl. The callback is never
 * called from run itself, only from the posted runnable. A zero SDK result carries the filled
 * DDNSConfig, a nonzero one leads to onFailure, and a nonzero login code leads to onError.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.DDNSConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class GetDDNSConfigTask implements Runnable {
    final Camera camera;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    GetDDNSConfigTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("getDDNSConfig start.\nuid=");
            sb.append(camera.getIpcUid());
            sb.append("\nhandlerNO=");
            sb.append(camera.getHandlerNO());
            Logger2.debug("FosSDKMethodImpl", sb.toString());
            // Empty config that the native call fills in place; the code treats a return of 0 as
            // the only case where it is worth passing on.
            DDNSConfig dDNSConfig = new DDNSConfig();
            int result = FosSdkJNI.GetDDNSConfig(camera.getHandlerNO(), dDNSConfig);
            Logger2.debug("FosSDKMethodImpl", "getDDNSConfig end. result=" + result);
            if (result == 0) {
                fosSDKMethodImpl.mainHandler.post(new DDNSConfigSuccess(this, dDNSConfig));
                return;
            } else {
                fosSDKMethodImpl.mainHandler.post(new DDNSConfigFailure(this));
                return;
            }
        }
        // Reached only on a nonzero login code, because both branches above return.
        Logger2.error("FosSDKMethodImpl", "getDDNSConfig loginResult=" + loginResult);
        fosSDKMethodImpl.mainHandler.post(new DDNSConfigLoginFailure(this, loginResult));
    }
}
