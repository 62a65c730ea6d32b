/*
 * Reads whether a camera's LED is enabled. It logs in, asks the native SDK to fill a fresh
 * Response, and posts either the result or a failure to the owner's mainHandler. After a
 * successful login nothing is posted when the callback is null, so the result and failure
 * notifiers can call it without checking. A nonzero login code is always posted to the login-error
 * notifier, which does its own null check.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.Response;

import log.Logger2;

class GetLedStateTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final CameraCallback callback;

    GetLedStateTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        if (result == 0) {
            Logger2.info("FosSDKMethodImpl", "GetLedEnableState start.");
            // The native call writes its answer into this object, and the object reaches the
            // notifier only when the call returns 0.
            Response ledStateResponse = new Response();
            int ret = FosSdkJNI.GetLedEnableState(camera.getHandlerNO(), ledStateResponse);
            Logger2.info("FosSDKMethodImpl", "GetLedEnableState end.result=" + ret);
            if (callback != null) {
                if (ret == 0) {
                    owner.mainHandler.post(new GetLedStateResultNotifier(this, ledStateResponse));
                } else {
                    owner.mainHandler.post(new GetLedStateFailureNotifier(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getLEDState loginResult=" + result);
            owner.mainHandler.post(new GetLedStateLoginErrorNotifier(this, result));
        }
    }
}
