/*
 * Fetches a batch of Wi-Fi access points from the camera. After a successful login, it sends a
 * JSON request with a cnt of 5 and the caller's startNo. It parses the JSON reply into a
 * WifiListResult of counts and WifiDetail entries, then queues the success callback on the outer
 * mainHandler. A login error queues the login-error callback. Every other outcome, including a
 * thrown exception, queues the failure callback.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Base64;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.WifiListResult;
import com.fossdk.sdk.ipc.WifiDetail;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONArray;
import org.json.JSONObject;

import log.Logger2;

class GetWifiListTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final int startNo;
    final CameraCallback callback;

    GetWifiListTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, int i, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.startNo = i;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            try {
                // Builds a request body such as {"cnt":5,"startNo":0} for startNo 0; since the
                // source is a HashMap, the key order in the string is not fixed.
                Map<String, Object> params = new HashMap<>();
                params.put("cnt", 5);
                params.put("startNo", this.startNo);
                String paramJson = new JSONObject(params).toString();
                Logger2.debug("FosSDKMethodImpl", "getWifiList start.");
                // 30029: command code used for fetching the Wi-Fi list
                JSONObject jsonObject = CameraCommandSender.send(this.camera.getHandlerNO(), 30029, paramJson);
                WifiListResult wifiListResult = new WifiListResult();
                // A null reply, or one without ret, falls through to the failure callback after
                // the try block.
                if (jsonObject != null && !jsonObject.isNull("ret")) {
                    Logger2.debug("FosSDKMethodImpl", "getWifiList result=" + jsonObject.toString());
                    // ret is read as a string, so only the exact text "0" counts as success; any
                    // other value ends in failure.
                    if (jsonObject.getString("ret").equals("0")) {
                        if (!jsonObject.isNull("totalCnt")) {
                            // Integer.parseInt throws on non-numeric text, and the catch below
                            // turns that into a failure callback.
                            wifiListResult.totalCount = Integer.parseInt(jsonObject.getString("totalCnt"));
                        }
                        if (!jsonObject.isNull("curCnt")) {
                            wifiListResult.currentCount = Integer.parseInt(jsonObject.getString("curCnt"));
                        }
                        // Success is posted only inside this branch, so a reply with ret "0" but
                        // no APInfo array still ends in failure, even if the counts were parsed.
                        if (!jsonObject.isNull("APInfo")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("APInfo");
                            if (jsonArray != null) {
                                // Each array element becomes one WifiDetail, and an absent or null
                                // key leaves that field as a new WifiDetail sets it.
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject tempObject = jsonArray.getJSONObject(i);
                                    WifiDetail wifiDetail = new WifiDetail();
                                    if (!tempObject.isNull("encryptType")) {
                                        wifiDetail.encrypType = tempObject.getInt("encryptType");
                                    }
                                    if (!tempObject.isNull("encryption")) {
                                        wifiDetail.isEncrypt = tempObject.getInt("encryption");
                                    }
                                    if (!tempObject.isNull("mac")) {
                                        wifiDetail.mac = tempObject.getString("mac");
                                    }
                                    if (!tempObject.isNull("quality")) {
                                        wifiDetail.quality = tempObject.getInt("quality");
                                    }
                                    if (!tempObject.isNull("ssid")) {
                                        // the SSID arrives Base64-encoded
                                        wifiDetail.ssid = new String(Base64.decode(tempObject.getString("ssid"), 0));
                                    }
                                    wifiListResult.wifiDetails.add(wifiDetail);
                                }
                            }
                            outer.mainHandler.post(new GetWifiListSuccessCallback(this, wifiListResult));
                            // Returning here skips the failure post below, so exactly one callback
                            // is queued per run.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached by every non-success path after a successful login: a null reply or one
            // without ret, a ret other than "0", a missing APInfo, or a caught exception.
            outer.mainHandler.post(new GetWifiListFailureCallback(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "getWiFiList loginResult=" + loginResult);
            outer.mainHandler.post(new GetWifiListLoginErrorCallback(this, loginResult));
        }
    }
}
