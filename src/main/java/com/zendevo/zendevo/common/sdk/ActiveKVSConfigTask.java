/*
 * Logs the camera in, sends one JSON command asking it to take a portal address chosen by the
 * app's current zone, and reads the reply's "ret" field to decide the result. Each outcome is
 * wrapped in a small Runnable and posted to impl.mainHandler, so the callback runs on that
 * handler's thread rather than on the thread running run().
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>说明: 激活KVS配置</p>
 * <p>功能: 激活KVS配置</p>
 */

class ActiveKVSConfigTask implements Runnable {
    private final Camera camera;
    private final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    ActiveKVSConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Zero means logged in; any other code goes unchanged to LoginFailure, which passes it to
        // onError.
        int loginResult = camera.login();
        if(loginResult == 0) {
            Map<String,Object> params = new HashMap<>();
            // The global zone gets COM_URL; every other value of currentZone gets CN_URL.
            if(UrlBuilder.globalZone.equals(UrlBuilder.currentZone)) {
                params.put("szPortal", UrlBuilder.COM_URL);
            } else {
                params.put("szPortal", UrlBuilder.CN_URL);
            }
            String paramString = new JSONObject(params).toString();
            JSONObject jsonObject = CameraCommandSender.send(camera.getHandlerNO(), 34071, paramString);
            // Stays false on a null reply, a missing or null "ret", a JSONException, or any "ret"
            // other than "0", and each of those cases posts Failure.
            boolean isSuccess = false;
            if(jsonObject != null) {
                Logger2.debug("FosSDKMethodImpl", "activeKVSConfig result=" + jsonObject.toString());
                if (!jsonObject.isNull("ret")) {
                    try {
                        isSuccess = jsonObject.getString("ret").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Success and Failure call the callback without checking it, so they are posted only
            // here, after this null check.
            if(callback != null) {
                if(isSuccess) {
                    impl.mainHandler.post(new Success(this));
                } else {
                    impl.mainHandler.post(new Failure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "activeKVSConfig loginResult=" + loginResult);
            // Posted even with no callback; LoginFailure checks for null itself.
            impl.mainHandler.post(new LoginFailure(this, loginResult));
        }
    }

    class LoginFailure implements Runnable {
        private final ActiveKVSConfigTask parent;
        private final int loginResult;

        LoginFailure(ActiveKVSConfigTask parent, int loginResult) {
            this.parent = parent;
            this.loginResult = loginResult;
        }

        @Override
        public void run() {
            if(parent.callback != null) {
                parent.callback.onError(camera, loginResult);
            }
        }
    }

    class Failure implements Runnable {
        private final ActiveKVSConfigTask parent;

        Failure(ActiveKVSConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private final ActiveKVSConfigTask parent;

        Success(ActiveKVSConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onSuccess(camera);
        }
    }
}
