/*
 * Logs in, sends a JSON command for channel 0 to fetch the sleep configuration, and treats a "ret"
 * of "0" as success. On success the whole reply object, not a parsed field, goes to onSuccess;
 * otherwise onFailure, or onError with the login code, all posted through impl.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import java.util.HashMap;
import java.util.Map;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>说明: 获取休眠配置</p>
 * <p>功能: 获取休眠配置</p>
 */

class GetSleepConfigTask implements Runnable {
    private final Camera camera;
    private final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    GetSleepConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if(loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getSleepConfig start.");
            boolean isSuccess = false;
            // Declared before the send so Success receives the same reply object that was checked.
            JSONObject jsonObject = null;
            Map<String, Integer> params = new HashMap<>();
            // The request body is {"channel":0}; only channel 0 is ever asked for here.
            params.put("channel", 0);
            String packetData = new JSONObject(params).toString();
            jsonObject = CameraCommandSender.send(camera.getHandlerNO(), 26153, packetData);
            // A null reply, a missing or null "ret" and a JSONException all leave isSuccess false
            // and post Failure.
            if (jsonObject != null && !jsonObject.isNull("ret")) {
                try {
                    isSuccess = jsonObject.getString("ret").equals("0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Logger2.debug("FosSDKMethodImpl", "getSleepConfig end.");
            // With no callback nothing is posted after a successful login; Success and Failure
            // rely on this check.
            if(callback != null) {
                if(isSuccess) {
                    impl.mainHandler.post(new Success(this, jsonObject));
                } else {
                    impl.mainHandler.post(new Failure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getSleepConfig loginResult=" + loginResult);
            // Posted even with no callback; LoginFailure checks for null itself and passes the
            // outer camera to onError.
            impl.mainHandler.post(new LoginFailure(this, loginResult));
        }
    }

    class LoginFailure implements Runnable {
        private final GetSleepConfigTask parent;
        private final int loginResult;

        LoginFailure(GetSleepConfigTask parent, int loginResult) {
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
        private final GetSleepConfigTask parent;

        Failure(GetSleepConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private final GetSleepConfigTask parent;
        private final JSONObject json;

        Success(GetSleepConfigTask parent, JSONObject json) {
            this.parent = parent;
            this.json = json;
        }

        @Override
        public void run() {
            // The callback gets the raw reply, including its "ret" field, and must read the
            // configuration keys itself.
            parent.callback.onSuccess(json);
        }
    }
}
