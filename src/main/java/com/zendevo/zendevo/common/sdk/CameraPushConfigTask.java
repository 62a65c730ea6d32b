/*
 * Turns on a camera's push settings for the signed-in account. After a login that returns 0, it
 * builds a JSON config holding the account's user tag and the push server host and port for the
 * current zone. It sends that config as command 34019 on the camera's handle and counts it a
 * success only when the reply's ret is the string "0". A failed login posts the login-error
 * runnable with its code. A missing user tag or any other reply posts the error runnable, but only
 * when a callback was given.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;

import app.util.CommonUtils;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import net.UrlBuilder;

class CameraPushConfigTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;

    CameraPushConfigTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Object[] securityServer;
        Object[] pushServer;
        boolean success = false;
        // Only a login result of 0 goes on to configure. Any other value falls through to the
        // login-error post at the end, which is made even when callback is null.
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            // With no user tag nothing is sent and success stays false, so the error runnable is
            // posted.
            if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                // server address and port, chosen by the configured zone
                if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                    securityServer = CommonUtils.parseHostPort("https://security-api.global.example", false);
                    pushServer = CommonUtils.parseHostPort("https://api.global.example", false);
                } else {
                    securityServer = CommonUtils.parseHostPort("https://api.mainland.example", false);
                    pushServer = CommonUtils.parseHostPort("https://api.mainland.example", false);
                }
                // The map becomes the JSON params below. securityServer and securityPort are added
                // only in the global zone, where the security host differs from the push host.
                HashMap map = new HashMap();
                map.put("isEnable", 1);
                map.put("pushServer", 255);
                map.put("fosTag", Account.getInstance().getUserTag());
                map.put("richMediaEnable", 1);
                map.put("richMediaType", 1);
                // The array from parseHostPort is read as the host at index 0 and the port at
                // index 1.
                map.put("server", pushServer[0]);
                map.put("port", pushServer[1]);
                if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                    map.put("securityServer", securityServer[0]);
                    map.put("securityPort", securityServer[1]);
                }
                Logger2.debug("FosSDKMethodImpl", "setFosPushConfig start.");
                map.put("supportRichMedia", 0);
                String params = new JSONObject(map).toString();
                Log.d("FosSDKMethodImpl", "compensationIPCAndCloud 4");
                JSONObject response = CameraCommandSender.send(this.camera.getHandlerNO(), 34019, params);
                if (response != null) {
                    Logger2.debug("FosSDKMethodImpl", "setFosPushConfig result=" + response.toString());
                    // A null reply, a missing or null ret, or a ret read that throws all leave
                    // success false.
                    if (!response.isNull("ret")) {
                        try {
                            success = response.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (this.callback != null) {
                if (success) {
                    this.sdkMethodImpl.mainHandler.post(new PushConfigSuccess(this));
                    return;
                } else {
                    this.sdkMethodImpl.mainHandler.post(new PushConfigError(this));
                    return;
                }
            }
            return;
        }
        Logger2.error("FosSDKMethodImpl", "setPushConfig loginResult=" + loginResult);
        this.sdkMethodImpl.mainHandler.post(new PushConfigLoginError(this, loginResult));
    }
}
