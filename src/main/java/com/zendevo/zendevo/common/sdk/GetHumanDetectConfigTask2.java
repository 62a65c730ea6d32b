/*
 * Logs the camera in, sends a JSON command through CameraCommandSender, parses the reply into a
 * HumanDetectConfig and posts the outcome through impl.mainHandler. On success the config is
 * stored on the camera's detect config before NotifyHumanDetectConfigLoaded runs. A null reply, a
 * ret other than "0" or any parse exception ends in NotifyHumanDetectConfigFailed, which clears
 * that stored config. A failed login ends in NotifyHumanDetectConfigLoginFailed with the code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.HumanDetectConfig;

import command.CameraCommandSender;

import org.json.JSONArray;
import org.json.JSONObject;

import log.Logger2;

class GetHumanDetectConfigTask2 implements Runnable {

    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetHumanDetectConfigTask2(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            HumanDetectConfig config;
            Logger2.debug("FosSDKMethodImpl", "getHumanDetectConfig start.");

            JSONObject jSONObject = new JSONObject();
            // The request body is an empty JSON object, so it serializes to {}, and the command is
            // chosen only by the numeric id.
            JSONObject cmdResult = CameraCommandSender.send(camera.getHandlerNO(), 32047, jSONObject.toString());
            if (cmdResult != null) {
                Logger2.debug("FosSDKMethodImpl", "getHumanDetectConfig result=" + cmdResult.toString());
                int i;
                try {
                    // Only a present, non-null ret equal to the string "0" counts as success;
                    // otherwise control leaves the try and reaches the shared failure post below.
                    if (!cmdResult.isNull("ret")
                            && cmdResult.getString("ret").equals("0")) {
                        config = new HumanDetectConfig();
                        // Every field is optional: a missing or null key leaves the value
                        // HumanDetectConfig was built with. Values are read as strings and parsed,
                        // so a non-numeric value such as "on" throws NumberFormatException and the
                        // whole read fails.
                        if (!cmdResult.isNull("enable")) {
                            config.enable = Integer.parseInt(cmdResult.getString("enable"));
                        }
                        if (!cmdResult.isNull("linkage")) {
                            config.linkage = Integer.parseInt(cmdResult.getString("linkage"));
                        }
                        if (!cmdResult.isNull("snapInterval")) {
                            config.snapInterval = Integer.parseInt(cmdResult.getString("snapInterval"));
                        }
                        if (!cmdResult.isNull("sensitivity")) {
                            config.sensitivity = Integer.parseInt(cmdResult.getString("sensitivity"));
                        }
                        if (!cmdResult.isNull("settingType")) {
                            config.settingType = Integer.parseInt(cmdResult.getString("settingType"));
                        }
                        if (!cmdResult.isNull("humanCountEnable")) {
                            config.humanCountEnable = Integer.parseInt(cmdResult.getString("humanCountEnable"));
                        }
                        if (!cmdResult.isNull("humanNumber")) {
                            config.humanNumber = Integer.parseInt(cmdResult.getString("humanNumber"));
                        }
                        if (!cmdResult.isNull("cameraAngle")) {
                            config.cameraAngle = Integer.parseInt(cmdResult.getString("cameraAngle"));
                        }
                        if (!cmdResult.isNull("schedule")) {
                            // Copies element by element into the existing schedule array from
                            // index 0, so a three-element reply fills schedule[0] to schedule[2]
                            // and leaves later slots as they were.
                            JSONArray jSONArray = cmdResult.getJSONArray("schedule");
                            i = 0;
                            while (i < jSONArray.length()) {
                                config.schedule[i] = jSONArray.getLong(i);
                                i++;
                            }
                        }
                        if (!cmdResult.isNull("triggerInterval")) {
                            config.triggerInterval = Integer.parseInt(cmdResult.getString("triggerInterval"));
                        }
                        if (!cmdResult.isNull("isHumanBoxingEnable")) {
                            config.isHumanBoxingEnable = Integer.parseInt(cmdResult.getString("isHumanBoxingEnable"));
                        }
                        // The config is stored on the camera on this task's thread before the
                        // success runnable is posted, and the return then skips the failure post.
                        camera.getDetectConfig().setHumanDetectConfig(config);
                        impl.mainHandler.post(new NotifyHumanDetectConfigLoaded(this, config));
                        return;
                    }
                } catch (Exception e) {
                    // An exception from the JSON reads or the parsing is only printed, then
                    // execution falls through to the failure post.
                    e.printStackTrace();
                }
            }
            // Reached for a null reply, a non-success ret, or a caught exception.
            impl.mainHandler.post(new NotifyHumanDetectConfigFailed(this));
            return;
        }

        Logger2.error("FosSDKMethodImpl", "getHumanDetect loginResult=" + loginResult);
        impl.mainHandler.post(new NotifyHumanDetectConfigLoginFailed(this, loginResult));
    }
}
