/*
 * Logs a camera in and writes one int siren key-call setting with FosSdkJNI.SetSirenKeyCallConfig,
 * which fills a Response alongside its int result. A result of 0 posts the success runnable
 * carrying that Response, and any other value posts the failure runnable. A non-zero login code
 * posts the login-error runnable instead; all of them go to the impl's mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

/**
 * 任务--设置 SirenKeyCall 配置
 */
class SetSirenKeyCallConfigTask implements Runnable {

    private final FosSDKMethodImpl impl;
    final Camera camera;
    private final int sirenKeyCallConfig;
    final CameraCallback callback;

    SetSirenKeyCallConfigTask(FosSDKMethodImpl impl, Camera camera, int sirenKeyCallConfig, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.sirenKeyCallConfig = sirenKeyCallConfig;
        this.callback = callback;
    }

    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "SetSirenKeyCallConfig start.");
            Response response = new Response();
            int result = FosSdkJNI.SetSirenKeyCallConfig(camera.getHandlerNO(), response, sirenKeyCallConfig);
            Logger2.info("FosSDKMethodImpl", "SetSirenKeyCallConfig end.result=" + result);
            // The write always runs after a good login; a null callback only suppresses the
            // success and failure posts.
            if (callback != null) {
                if (result == 0) {
                    impl.mainHandler.post(new SetSirenKeyCallConfigSuccessTask(this, response));
                } else {
                    impl.mainHandler.post(new SetSirenKeyCallConfigFailureTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "SetSirenKeyCallConfig loginResult=" + loginResult);
            impl.mainHandler.post(new SetSirenKeyCallConfigLoginErrorTask(this, loginResult));
        }

    }
}
