/*
 * Logs in, then sends Wi-Fi credentials to the camera as JSON with command 30023 through
 * CameraCommandSender. It posts one of four runnables to the SDK's main handler: success for ret
 * "0", failure for any other ret, the exception runnable for a null reply, a missing ret or any
 * thrown exception, and a login failure with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Base64;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.WifiDetail;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class SetWifiSettingTask implements Runnable {
    final CameraCallback callback;
    final Camera camera;
    final WifiDetail detail;
    final String password;

    private final FosSDKMethodImpl sdkImpl;

    SetWifiSettingTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, WifiDetail wifiDetail, String str, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.detail = wifiDetail;
        this.password = str;
        this.callback = cameraCallback;
    }

    public void run() {
        int result = this.camera.login();
        if (result == 0) {
            HashMap hashMap;
            try {
                hashMap = new HashMap();
                // ssid and password are Base64 of the platform default-charset bytes. Flag 2 is
                // Base64.NO_WRAP, so no line breaks end up inside the JSON strings.
                hashMap.put("ssid", Base64.encodeToString(this.detail.ssid.getBytes(), 2));
                hashMap.put("password", Base64.encodeToString(this.password.getBytes(), 2));
                // mode 0 and authMode 2 are always sent, while encType is taken from the given
                // WifiDetail.
                hashMap.put("mode", Integer.valueOf(0));
                hashMap.put("encType", this.detail.encrypType);
                hashMap.put("authMode", Integer.valueOf(2));
                String jSONObject = new JSONObject(hashMap).toString();
                // The log lists the network details but not the password.
                Logger2.debug("FosSDKMethodImpl", "setWifiSettingNew start.\nssid=" + this.detail.ssid + "\nmac=" + this.detail.mac + "\nquality=" + this.detail.quality + "\nisEncrypt=" + this.detail.isEncrypt + "\nencrypType=" + this.detail.encrypType);
                JSONObject result2 = CameraCommandSender.send(this.camera.getHandlerNO(), 30023, jSONObject);
                Logger2.debug("FosSDKMethodImpl", "setWifiSettingNew end.");
                // A null reply or a JSON-null ret counts as an exception case, not as a plain
                // failure.
                if (result2 == null || result2.isNull("ret")) {
                    this.sdkImpl.mainHandler.post(new SetWifiSettingException(this));
                    return;
                }
                Logger2.debug("FosSDKMethodImpl", "setWifiSettingNew result=" + result2.toString());
                String ret = result2.getString("ret");
                if ("0".equals(ret)) {
                    this.sdkImpl.mainHandler.post(new SetWifiSettingSuccess(this, ret));
                } else {
                    this.sdkImpl.mainHandler.post(new SetWifiSettingFailure(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.sdkImpl.mainHandler.post(new SetWifiSettingException(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setWifiSettingNew loginResult=" + result);
            this.sdkImpl.mainHandler.post(new SetWifiSettingLoginFailure(this, result));
        }
    }
}
