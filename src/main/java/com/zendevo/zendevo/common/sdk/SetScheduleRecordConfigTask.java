/*
 * Writes the ScheduleRecordConfig the camera object currently holds back to the device and reports
 * the outcome. After a successful login, run serializes it with Gson and sends it as command
 * 28051. A reply whose ret is "0" posts the success task with that same config; anything else
 * posts the failure task, and a login error posts the login-failure task. No config is passed in,
 * so callers change the camera's stored config before running the task.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ScheduleRecordConfig;
import com.google.gson.Gson;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * <p>Description:   后台设置自动录像报警配置信息的在线程类</p>
 */
class SetScheduleRecordConfigTask implements Runnable {

    final FosSDKMethodImpl owner;

    final Camera camera;
    final CameraCallback callback;

    SetScheduleRecordConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {

        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "setScheduleRecordingConfig start.");
            ScheduleRecordConfig recordConfig = camera.getScheduleRecordConfig();

            Gson gson = new Gson();
            String configJsonStr = gson.toJson(recordConfig);

            JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 28051, configJsonStr);

            boolean success = false;
            // A null reply, a missing ret, or a JSONException from getString all leave success
            // false.
            if (result != null && !result.isNull("ret")) {
                try {
                    success = result.getString("ret").equals("0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Logger2.debug("FosSDKMethodImpl", "setScheduleRecordingConfig end.");
            // With no callback nothing is posted, though the write has already been sent to the
            // camera.
            if (callback != null) {
                if (success) {
                    owner.mainHandler.post(new SetScheduleRecordConfigSuccessTask(this, recordConfig));
                } else {
                    owner.mainHandler.post(new SetScheduleRecordConfigFailTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setAudioDetectConfig loginResult=" + loginResult);
            owner.mainHandler.post(new SetScheduleRecordLoginFailTask(this, loginResult));
        }
    }
}
