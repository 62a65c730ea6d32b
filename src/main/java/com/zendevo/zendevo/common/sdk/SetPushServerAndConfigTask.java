/*
 * Logs in and, when the shared Account has a user tag, sends one JSON command that enables push on
 * the camera and points it at the cloud server for the current zone. The reply's "ret" decides
 * between onSuccess and onFailure; a failed login gives onError with its code. Outcomes are posted
 * to impl.mainHandler, the success and failure runnables only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;

/**
 * <p>说明: 设置push配置</p>
 * <p>功能: 设置push配置</p>
 */

class SetPushServerAndConfigTask implements Runnable {
    private final Camera camera;
    private final CameraCallback callback;
    private final FosSDKMethodImpl impl;

    SetPushServerAndConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if(loginResult == 0) {
            boolean isSuccess = false;
            // Account is read through its shared instance, so the tag sent is whatever that
            // instance holds when run() executes.
            Account account = Account.getInstance();
            // With no user tag nothing is sent, isSuccess stays false, and the callback still gets
            // onFailure.
            if(!TextUtils.isEmpty(account.getUserTag())) {
                Object[] serInfo;
                Object[] apiInfo;
                // The current zone picks its cloud server (UrlBuilder), both as the security and
                // the API address.
                if(UrlBuilder.globalZone.equals(UrlBuilder.currentZone)) {
                    // serInfo and apiInfo parse the same URL, so securityServer matches server and
                    // securityPort matches port.
                    serInfo = CommonUtils.parseHostPort(UrlBuilder.COM_URL, false);
                    apiInfo = CommonUtils.parseHostPort(UrlBuilder.COM_URL, false);
                } else {
                    serInfo = CommonUtils.parseHostPort(UrlBuilder.CN_URL, false);
                    apiInfo = CommonUtils.parseHostPort(UrlBuilder.CN_URL, false);
                }
                Map<String,Object> params = new HashMap<>();
                params.put("isEnable",1);
                params.put("pushServer", 255);
                params.put("fosTag", account.getUserTag());
                params.put("richMediaEnable",1);
                params.put("richMediaType",1);
                // Element 0 of the parsed array is sent as the host and element 1 as the port.
                params.put("server",apiInfo[0]);
                params.put("port",apiInfo[1]);
                // The security server and port go into the body only in the global zone; in any
                // other zone the body carries just server and port.
                if(UrlBuilder.globalZone.equals(UrlBuilder.currentZone)) {
                    params.put("securityServer",serInfo[0]);
                    params.put("securityPort",serInfo[1]);
                }
                params.put("supportRichMedia",1);
                Logger2.debug("FosSDKMethodImpl", "setFosPushConfig start.");
                String paramString = new JSONObject(params).toString();
                // The full request body is logged, including the user tag.
                Logger2.debug("FosSDKMethodImpl", "setFosPushConfig start data:"+paramString);
                JSONObject jsonObject = CameraCommandSender.send(camera.getHandlerNO(), 34019, paramString);
                if (jsonObject != null) {
                    Logger2.debug("FosSDKMethodImpl", "setFosPushConfig result=" + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            // Success needs "ret" to read as "0"; a null reply, a missing or null
                            // "ret", or a JSONException all leave it false.
                            isSuccess = jsonObject.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if(callback != null) {
                if(isSuccess) {
                    impl.mainHandler.post(new Success(this));
                } else {
                    impl.mainHandler.post(new Failure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setPushServerAndConfig loginResult=" + loginResult);
            // Posted even without a callback; LoginFailure checks for null before calling onError.
            impl.mainHandler.post(new LoginFailure(this, loginResult));
        }
    }

    class LoginFailure implements Runnable {
        private final SetPushServerAndConfigTask parent;
        private final int loginResult;

        LoginFailure(SetPushServerAndConfigTask parent, int loginResult) {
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
        private final SetPushServerAndConfigTask parent;

        Failure(SetPushServerAndConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.callback.onFailure();
        }
    }

    class Success implements Runnable {
        private final SetPushServerAndConfigTask parent;

        Success(SetPushServerAndConfigTask parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            // Passes the outer task's camera, the one that was logged in.
            parent.callback.onSuccess(camera);
        }
    }
}
