/*
 * Reads the fill-light configuration from a camera and reports the outcome through
 * owner.mainHandler. run logs in first. On login code 0 it calls the native GetFillLightConfig
 * with the camera's handle and a fresh Response. It then posts a success task carrying that
 * Response, or a failure task. Any other login code goes to a login-failure task that hands the
 * code to onError.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

/**
 * <p>Description:   后台获取智能灯配置的任务的 Runnable </p>
 */
class GetFillLightConfigTask implements Runnable {

    final FosSDKMethodImpl owner;

    final Camera camera;
    final CameraCallback callback;

    GetFillLightConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Only 0 counts as a successful login; every other value is passed on unchanged as an
        // error code.
        int loginResult = camera.login();

        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "getFillLightConfig start.");

            Response resp = new Response();
            // The native call fills resp in place, and only a return of 0 is taken as success.
            final int result = FosSdkJNI.GetFillLightConfig(camera.getHandlerNO(), resp);

            Logger2.debug("FosSDKMethodImpl", "getFillLightConfig"
                    + " result=" + result +
                    " resp = " + resp.resp);


            // The failure task gets no copy of result, so the callback learns only that the read
            // failed, not the code.
            if(result == 0){
                  owner.mainHandler.post(new GetFillLightConfigSuccessTask(this, resp));
            } else {
                owner.mainHandler.post(new GetFillLightConfigFailTask(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getFillLightConfig loginResult=" + loginResult);
            owner.mainHandler.post(new GetFillLightLoginFailTask(this, loginResult));
        }
    }
}
