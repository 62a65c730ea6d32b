/*
 * Sends new Wi-Fi network settings to a camera and reports whether it accepted them. After a
 * successful login, run builds a JSON request from the ssid and psk plus a fixed channel of 0 and
 * authMode of 2. It sends the request as command 30068 and treats only a "0" ret in the reply as
 * success. The result goes to a success or failure task only when a callback is set; a nonzero
 * login code posts the login-failure task.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * <p>Description: 后台设置摄像头所连接的无线网络信息的任务的Runnable.  </p>
 */
class SetWifiApInfoTask implements Runnable {
    final FosSDKMethodImpl owner;

    final Camera camera;
    final String ssid;
    final String psk;
    final CameraCallback callback;

    SetWifiApInfoTask(FosSDKMethodImpl owner, Camera camera, String ssid, String psk, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.ssid = ssid;
        this.psk = psk;
        this.callback = callback;
    }

    @Override
    public void run() {

        int loginResult = camera.login();
        if (loginResult == 0) {

            // The request always carries channel 0 and authMode 2 whatever network is given; only
            // ssid and psk come from the caller.
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel", 0);
            map.put("ssid", ssid);
            map.put("psk", psk);
            map.put("authMode", 2);

            JSONObject reqJson = new JSONObject(map);
            String reqStr = reqJson.toString();

            Logger2.debug("FosSDKMethodImpl", "setWiFiAPInfo start.");
            JSONObject resultJson = CameraCommandSender.send(camera.getHandlerNO(), 30068, reqStr);
            boolean success = false;

            // A null reply leaves success false and logs nothing, so the debug log shows a reply
            // only when one arrived.
            if(resultJson != null){
                Logger2.debug("FosSDKMethodImpl", "setWiFiAPInfo result=" + resultJson.toString());
                if(!resultJson.isNull("ret")){
                    try {
                        success = resultJson.getString("ret").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // With no callback the outcome is dropped, though the settings have already been sent
            // to the camera.
            if (callback != null) {
                if (success) {

                    owner.mainHandler.post(new SetWifiApInfoSuccessTask(this));
                } else {

                    owner.mainHandler.post(new SetWifiApInfoFailTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setWiFiAPInfo loginResult=" + loginResult);
            owner.mainHandler.post(new SetWifiApLoginFailTask(this, loginResult));
        }
    }
}
