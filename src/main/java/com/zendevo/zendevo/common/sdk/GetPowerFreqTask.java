/*
 * Reads a camera's power frequency. It logs in, has the native SDK fill a Response, then posts a
 * result or failure notifier to the owner's mainHandler, but only when a callback was supplied. A
 * nonzero login code goes to the login-error notifier in every case, and that notifier checks the
 * callback itself.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.Response;

import log.Logger2;

class GetPowerFreqTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final CameraCallback callback;

    GetPowerFreqTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        if (result == 0) {
            Response powerFreqResponse = new Response();
            int ret = FosSdkJNI.GetPowerFreq(camera.getHandlerNO(), powerFreqResponse);
            // The value is logged before ret is checked, so when ret is nonzero the logged result
            // may not be a valid reading.
            Logger2.info("FosSDKMethodImpl","FosSdkJNI.GetPowerFreq----------->>" + powerFreqResponse.result);
            if (callback != null) {
                if (ret == 0) {
                    owner.mainHandler.post(new GetPowerFreqResultNotifier(this, powerFreqResponse));
                } else {
                    owner.mainHandler.post(new GetPowerFreqFailureNotifier(this));
                }
            }
        } else {
            owner.mainHandler.post(new GetPowerFreqLoginErrorNotifier(this, result));
        }
    }
}
