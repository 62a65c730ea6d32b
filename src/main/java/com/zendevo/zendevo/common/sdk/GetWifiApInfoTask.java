/*
 * Asks the camera for its Wi-Fi access point details by sending command 30070 with a JSON body of
 * channel 0 through CameraCommandSender. A reply with ret "0" posts HotSpotFoundTask with the ssid
 * and psk to the SDK's main handler, and anything else posts HotSpotScanFailTask. Unlike the other
 * camera tasks here, it does not call camera.login() before sending.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class GetWifiApInfoTask implements Runnable {
    final CameraCallback callback;
    final Camera camera;

    private final FosSDKMethodImpl sdkImpl;

    GetWifiApInfoTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    public void run() {
        String ssid;
        Map param = new HashMap();
        // The channel is always sent as 0; no other value is ever passed.
        param.put("channel", Integer.valueOf(0));
        JSONObject hotSpotJson = new JSONObject(param);
        String paramStr = hotSpotJson.toString();
        Logger2.debug("FosSDKMethodImpl", "getWiFiAPInfo start.");
        JSONObject result = CameraCommandSender.send(this.camera.getHandlerNO(), 30070, paramStr);
        if (result != null) {
            try {
                Logger2.debug("FosSDKMethodImpl", "getWiFiAPInfo result=" + result.toString());
                // A reply with ret "0" ends the run here. Any other ret falls through to the
                // failure post at the end.
                if (!result.isNull("ret")) {
                    String ret = result.getString("ret");
                    if (ret.equals("0")) {
                        // A missing or JSON-null ssid or psk becomes an empty string rather than a
                        // failure. For example, a reply of {"ret":"0"} alone still posts
                        // HotSpotFoundTask with two empty strings.
                        if (result.isNull("ssid")) {
                            ssid = "";
                        } else {
                            ssid = result.getString("ssid");
                        }
                        String password;
                        if (result.isNull("psk")) {
                            password = "";
                        } else {
                            password = result.getString("psk");
                        }
                        // The found runnable is posted without checking callback, unlike the
                        // failure post below.
                        this.sdkImpl.mainHandler.post(new HotSpotFoundTask(this, ssid, password));
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for a null reply, a missing or non-"0" "ret", or a JSONException. The failure
        // is posted only when a callback exists.
        if (this.callback != null) {
            this.sdkImpl.mainHandler.post(new HotSpotScanFailTask(this));
        }
    }
}
