/*
 * Logs into the camera and sends the sirenLinkAge int to SetSirenLinkAgeConfig, which fills a
 * Response object. On a result of 0 the Response goes to SirenLinkAgeSuccess; otherwise
 * SirenLinkAgeFailure is posted, and both are posted only when a callback exists. A nonzero login
 * skips the call and always posts SirenLinkAgeLoginError. Every outcome runs through the owner's
 * mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

class SirenLinkAgeTask
        implements Runnable
{
    final int              sirenLinkAge;
    final Camera           camera;
    final CameraCallback   callback;
    final FosSDKMethodImpl owner;

    SirenLinkAgeTask(FosSDKMethodImpl owner, Camera camera, int sirenLinkAge, CameraCallback callback)
    {
        this.owner = owner;
        this.camera = camera;
        this.sirenLinkAge = sirenLinkAge;
        this.callback = callback;
    }

    public void run()
    {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "SetSirenLinkAgeConfig start.");
            // A fresh Response is created for each call; the SDK writes into it, and the success
            // Runnable reads resp from it later.
            Response response = new Response();
            int result = FosSdkJNI.SetSirenLinkAgeConfig(camera.getHandlerNO(), response, sirenLinkAge);
            Logger2.info("FosSDKMethodImpl", "SetSirenLinkAgeConfig end.result=" + result);
            if (callback != null) {
                if (result == 0) {
                    owner.mainHandler.post(new SirenLinkAgeSuccess(this, response));
                } else {
                    owner.mainHandler.post(new SirenLinkAgeFailure(this));
                }
            }
        } else {
            Logger2.warn("FosSDKMethodImpl", "SetSirenLinkAgeConfig loginResult=" + loginResult);
            owner.mainHandler.post(new SirenLinkAgeLoginError(this, loginResult));
        }
    }
}
