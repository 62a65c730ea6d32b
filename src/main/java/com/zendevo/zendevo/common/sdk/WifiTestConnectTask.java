/*
 * Logs the camera in and sends a JSON command with code 30031 through CameraCommandSender. The
 * command carries a Base64-encoded SSID and password, the network's encryption type and an auth
 * mode derived from it. The reply decides which runnable is posted to impl.mainHandler:
 * WifiTestSuccess with the returned errno, WifiTestFailure, WifiTestException, or
 * WifiTestLoginError for a nonzero login.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Base64;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.WifiDetail;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class WifiTestConnectTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final WifiDetail detail;
    final String password;
    final CameraCallback callback;

    WifiTestConnectTask(FosSDKMethodImpl impl, Camera camera, WifiDetail detail,
                        String password, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.detail = detail;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();

        if (loginResult == 0) {
            // 登录成功

            try {
                HashMap<String, Object> data = new HashMap<String, Object>();
                // SSID and password are encoded from their default-charset bytes without line
                // breaks, e.g. "ab" becomes "YWI=".
                data.put("ssid", Base64.encodeToString(detail.ssid.getBytes(), Base64.NO_WRAP));
                data.put("password", Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
                data.put("mode", 0);
                data.put("encType", detail.encrypType);
                // An encrypType of 1 gives authMode 2, and every other value, including 0, gives
                // 0.
                data.put("authMode", detail.encrypType == 1 ? 2 : 0);

                String json = new JSONObject(data).toString();
                JSONObject jsonObj = CameraCommandSender.send(camera.getHandlerNO(), 30031, json);
                // Success needs ret to be present and 0, and errno to be present too. A reply with
                // ret 0 but no errno, or with a nonzero ret, ends in WifiTestFailure.
                if (jsonObj != null && !jsonObj.isNull("ret") &&
                        jsonObj.getInt("ret") == 0 && !jsonObj.isNull("errno")) {
                    int errno = jsonObj.getInt("errno");
                    impl.mainHandler.post(new WifiTestSuccess(this, errno));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                impl.mainHandler.post(new WifiTestException(this));
                return;
            }
            impl.mainHandler.post(new WifiTestFailure(this));

        } else {
            // 登录失败
            Logger2.error("FosSDKMethodImpl", "wifiTestConnect loginResult=" + loginResult);
            impl.mainHandler.post(new WifiTestLoginError(this, loginResult));
        }
    }
}
