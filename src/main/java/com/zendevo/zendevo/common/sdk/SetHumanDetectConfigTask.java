/*
 * Writes a HumanDetectConfig to a camera and reports the outcome through owner.mainHandler. After
 * a successful login, run serializes the config with Gson and sends it as command 32045. Only a
 * reply whose ret is "0" updates the camera's in-memory detect config and posts the success task.
 * Any other reply, a null reply or any exception falls through to the failure task, and a login
 * error posts the login-failure task.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.google.gson.Gson;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

/**
 * <p>Description: 后台设置人体检测配置的任务的Runnable  </p>
 */
class SetHumanDetectConfigTask implements Runnable {

    final FosSDKMethodImpl owner;

    final Camera camera;
    final HumanDetectConfig config;
    final CameraCallback callback;

    SetHumanDetectConfigTask(FosSDKMethodImpl owner, Camera camera, HumanDetectConfig config, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {

        int loginResult = camera.login();
        if (loginResult == 0) {

            try {
                Logger2.debug("FosSDKMethodImpl", "setHumanDetectConfig start.");

                Gson gson = new Gson();
                String configJson = gson.toJson(config);

                // The JSON sent is whatever Gson makes of the config's fields, so renaming a field
                // in HumanDetectConfig changes the request keys.
                JSONObject obj = CameraCommandSender.send(camera.getHandlerNO(), 32045, configJson);

                if (obj != null) {
                    Logger2.debug("FosSDKMethodImpl", "setHumanDetectConfig result=" + obj.toString());
                    if (!obj.isNull("ret")) {
                        if (obj.getString("ret").equals("0")) {
                            // set config in memory
                            camera.getDetectConfig().setHumanDetectConfig(config);
                            owner.mainHandler.post(new SetHumanDetectConfigSuccessTask(this));
                            // Returning here keeps the fall-through failure post below from also
                            // running after a success.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Catching Exception rather than JSONException also sends serialization or send
                // errors to the failure task below.
                e.printStackTrace();
            }

            owner.mainHandler.post(new SetHumanDetectConfigFailTask(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "setHumanDetect loginResult=" + loginResult);
            owner.mainHandler.post(new SetHumanDetectLoginFailTask(this, loginResult));
        }
    }
}
