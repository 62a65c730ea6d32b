/*
 * Fetches the human detection settings from a camera and hands the result to the main handler. It
 * logs in first, and a non-zero login code goes straight to the login-error notifier. Otherwise it
 * sends an empty JSON command and builds a HumanDetectConfig only when the reply's "ret" equals
 * "0". It stores that config in the camera's detect config and posts the success notifier. Any
 * other outcome posts the empty notifier, which reports failure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.HumanDetectConfig;

import command.CameraCommandSender;

import org.json.JSONArray;
import org.json.JSONObject;

import log.Logger2;

class GetHumanDetectConfigTask implements Runnable {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;
    final Camera camera;

    GetHumanDetectConfigTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.impl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override
    public void run() {
        // Only a login result of 0 goes on; any other value reaches onError unchanged through the
        // login-error notifier.
        int login = this.camera.login();
        if (login == 0) {
            Logger2.debug("FosSDKMethodImpl", "getHumanDetectConfig start.");
            // The command takes no parameters, so the request body is an empty JSON object.
            String request = new JSONObject().toString();
            JSONObject response = CameraCommandSender.send(this.camera.getHandlerNO(), 32047, request);
            HumanDetectConfig humanDetectConfig = null;
            if (response != null) {
                Logger2.debug("FosSDKMethodImpl", "getHumanDetectConfig result=" + response.toString());
                try {
                    // Parsing starts only when "ret" is present and is the string "0"; a missing
                    // or different ret leaves humanDetectConfig null.
                    if (!(response.isNull("ret") || !response.getString("ret").equals("0"))) {
                        humanDetectConfig = new HumanDetectConfig();
                        // Each field is copied only when its key is present; absent keys keep the
                        // HumanDetectConfig default. Values arrive as strings and go through
                        // Integer.parseInt, so a non-numeric value throws and lands in the catch
                        // below.
                        if (!response.isNull("enable")) {
                            humanDetectConfig.enable = Integer.parseInt(response.getString("enable"));
                        }
                        if (!response.isNull("linkage")) {
                            humanDetectConfig.linkage = Integer.parseInt(response.getString("linkage"));
                        }
                        if (!response.isNull("snapInterval")) {
                            humanDetectConfig.snapInterval = Integer.parseInt(response.getString("snapInterval"));
                        }
                        if (!response.isNull("sensitivity")) {
                            humanDetectConfig.sensitivity = Integer.parseInt(response.getString("sensitivity"));
                        }
                        if (!response.isNull("settingType")) {
                            humanDetectConfig.settingType = Integer.parseInt(response.getString("settingType"));
                        }
                        if (!response.isNull("humanCountEnable")) {
                            humanDetectConfig.humanCountEnable = Integer.parseInt(response.getString("humanCountEnable"));
                        }
                        if (!response.isNull("humanNumber")) {
                            humanDetectConfig.humanNumber = Integer.parseInt(response.getString("humanNumber"));
                        }
                        if (!response.isNull("cameraAngle")) {
                            humanDetectConfig.cameraAngle = Integer.parseInt(response.getString("cameraAngle"));
                        }
                        if (!response.isNull("schedule")) {
                            // Schedule entries are read as longs and written by index into the
                            // config's own schedule array.
                            JSONArray jSONArray = response.getJSONArray("schedule");
                            for (int i = 0; i < jSONArray.length(); i++) {
                                humanDetectConfig.schedule[i] = jSONArray.getLong(i);
                            }
                        }
                        if (!response.isNull("triggerInterval")) {
                            humanDetectConfig.triggerInterval = Integer.parseInt(response.getString("triggerInterval"));
                        }
                        if (!response.isNull("isHumanBoxingEnable")) {
                            humanDetectConfig.isHumanBoxingEnable = Integer.parseInt(response.getString("isHumanBoxingEnable"));
                        }
                    }
                } catch (Exception e) {
                    // The config object already exists when a field fails to parse, so a config
                    // holding only the fields read before the error is still reported as success.
                    e.printStackTrace();
                }
                Logger2.debug("FosSDKMethodImpl", "getHumidityAlarmConfig end.");
            }
            if (humanDetectConfig != null) {
                // The config is stored on the camera before the callback is scheduled, so code run
                // from onSuccess can also read it from the camera.
                CameraDetectConfig detectConfig = this.camera.getDetectConfig();
                detectConfig.setHumanDetectConfig(humanDetectConfig);
                this.camera.setDetectConfig(detectConfig);
                this.impl.mainHandler.post(new HumanDetectConfigSuccessNotifier(this, humanDetectConfig));
                return;
            }
            // Reached for a null reply, a ret other than "0", or an exception thrown before the
            // config object was created.
            this.impl.mainHandler.post(new HumanDetectConfigEmptyNotifier(this));
            return;
        }
        Logger2.error("FosSDKMethodImpl", "getHumanDetectConfig loginResult=" + login);
        this.impl.mainHandler.post(new HumanDetectConfigLoginErrorNotifier(this, login));
    }
}
