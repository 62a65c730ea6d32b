/*
 * Reads a camera's scheduled-recording configuration and reports it through owner.mainHandler.
 * After a successful login, run sends an empty JSON object as command 28049 through
 * CameraCommandSender. It copies each present field of the reply into a fresh
 * ScheduleRecordConfig. On a "0" ret the config is stored on the camera and posted to the success
 * task; otherwise the failure task is posted. A nonzero login code goes to the login-failure task
 * instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ScheduleRecordConfig;

import command.CameraCommandSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * <p>Description:   后台获取自动录像配置的任务的 runnable </p>
 */
class GetScheduleRecordConfigTask implements Runnable {
    final FosSDKMethodImpl owner;

    final Camera camera;
    final CameraCallback callback;

    GetScheduleRecordConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {

        int loginResult = camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "getScheduleRecordingConfig start.");
            // Built fresh for each run, so any field missing from the reply keeps the default
            // ScheduleRecordConfig gives it, not a value from an earlier read.
            ScheduleRecordConfig recordConfig = new ScheduleRecordConfig();

            JSONObject reqParams = new JSONObject();
            String requestJson = reqParams.toString();
            JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 28049, requestJson);

            boolean success = false;
            // A null reply, or a ret that is absent or JSON null, leaves success false, so the
            // failure task is posted.
            if (result != null && !result.isNull("ret")) {
                try {
                    if (result.getString("ret").equals("0")) {
                        // a "0" ret counts as success even if parsing the fields fails
                        success = true;
                        // Each field is copied only when present and non-null, so a partial reply
                        // still succeeds, with the missing fields left at their defaults.
                        if (!result.isNull("isEnable")) {
                            recordConfig.isEnable = result.getInt("isEnable");
                        }
                        if (!result.isNull("isEnableAudio")) {
                            recordConfig.isEnableAudio = result.getInt("isEnableAudio");
                        }
                        if (!result.isNull("recordLevel")) {
                            recordConfig.recordLevel = result.getInt("recordLevel");
                        }
                        if (!result.isNull("spaceFullMode")) {
                            recordConfig.spaceFullMode = result.getInt("spaceFullMode");
                        }
                        if (!result.isNull("streamType")) {
                            recordConfig.streamType = result.getInt("streamType");
                        }
                        if (!result.isNull("schedule")) {
                            JSONArray scheduleJson = result.getJSONArray("schedule");
                            // Copies no more entries than the config's schedule array holds. For
                            // example, 10 reply entries into a 7-slot array give count 7, so
                            // indices 0 to 6 are filled and the rest dropped. A shorter reply
                            // leaves the later slots untouched.
                            int count = Math.min(scheduleJson.length(), recordConfig.schedule.length);
                            for (int i = 0; i < count; i++) {
                                recordConfig.schedule[i] = scheduleJson.getLong(i);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSONException the fields copied before it stay in recordConfig, and
                    // success keeps the value it had when the exception was thrown.
                    e.printStackTrace();
                }
            }

            // With no callback nothing is posted and the camera's stored config is not updated,
            // even after a successful read.
            if (callback != null) {
                if (success) {
                    camera.setScheduleRecordConfig(recordConfig);
                    owner.mainHandler.post(new GetScheduleRecordConfigSuccessTask(this, recordConfig));
                } else {
                    owner.mainHandler.post(new GetScheduleRecordConfigFailTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getAudioAlarmConfig loginResult=" + loginResult);
            // Here the login code, not a reply ret, is what reaches onError.
            owner.mainHandler.post(new GetScheduleRecordLoginFailTask(this, loginResult));
        }
    }
}
