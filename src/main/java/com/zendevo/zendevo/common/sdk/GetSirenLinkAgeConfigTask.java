/*
 * Logs in, reads the siren linkage configuration through the native GetSirenLinkAgeConfig call
 * into a Response holder, and on a zero result passes response.resp to onSuccess. Other result
 * codes lead to onFailure and a failed login to onError with its code, each posted to
 * impl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.Response;

import log.Logger2;

/**
 * <p>说明: SirenLink配置</p>
 * <p>功能: SirenLink配置</p>
 */

class GetSirenLinkAgeConfigTask implements Runnable {
    private final Camera camera;
    private final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    GetSirenLinkAgeConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if(loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "GetSirenLinkAgeConfig start.");
            // The native call fills this holder; Success later reads its resp field on the
            // handler's thread, after run() has returned.
            Response response = new Response();
            int result = FosSdkJNI.GetSirenLinkAgeConfig(camera.getHandlerNO(), response);
            Logger2.debug("FosSDKMethodImpl", "GetSirenLinkAgeConfig end.result=" + result);
            if(callback != null) {
                // Zero is the only success code; any other value posts Failure without passing the
                // code on.
                if(result == 0) {
                    impl.mainHandler.post(new Success(this, response));
                } else {
                    impl.mainHandler.post(new Failure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "GetSirenLinkAgeConfig loginResult=" + loginResult);
            // Like Failure and Success, this runnable is posted only when a callback was given.
            if(callback != null) {
                impl.mainHandler.post(new LoginFailure(this, loginResult));
            }
        }
    }

    class LoginFailure implements Runnable {
        private final GetSirenLinkAgeConfigTask parent;
        private final int loginResult;

        LoginFailure(GetSirenLinkAgeConfigTask parent, int loginResult) {
            this.parent = parent;
            this.loginResult = loginResult;
        }

        @Override
        public void run() {
            // camera here is the outer task's field, reachable because LoginFailure is an inner,
            // non-static class; parent.camera is the same object.
            parent.callback.onError(camera, loginResult);
        }
    }

    class Failure implements Runnable {
        private final GetSirenLinkAgeConfigTask parent;

        Failure(GetSirenLinkAgeConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private final GetSirenLinkAgeConfigTask parent;
        private final Response response;

        Success(GetSirenLinkAgeConfigTask parent, Response response) {
            this.parent = parent;
            this.response = response;
        }

        @Override
        public void run() {
            // Only the resp field reaches the callback, not the Response object itself.
            parent.callback.onSuccess(response.resp);
        }
    }
}
