/*
 * Logs the camera in, sends its enable flag for channel 0 as a JSON command through
 * CameraCommandSender, and reports the result through impl.mainHandler. A nonzero login code posts
 * SetAlarmRecordAudioError. Otherwise the reply decides between SetAlarmRecordAudioSuccess and
 * SetAlarmRecordAudioFailure, and neither is posted without a callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class SetAlarmRecordAudioTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final int enable;
    final CameraCallback callback;

    SetAlarmRecordAudioTask(FosSDKMethodImpl impl, Camera camera, int enable, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.enable = enable;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject result = null;

        int loginResult = this.camera.login();
        if (loginResult == 0) {

            Logger2.debug("FosSDKMethodImpl", "setAlarmRecordAudio start.");
            Map<String, Object> map = new HashMap<>();
            map.put("enable", Integer.valueOf(this.enable));
            map.put("channel", Integer.valueOf(0));
            // With enable set to 1 the body holds the pairs enable:1 and channel:0, and enable is
            // sent exactly as given with no range check.
            JSONObject object = new JSONObject(map);
            String json = object.toString();

            // command 26163 sets the alarm recording audio
            result = CameraCommandSender.send(this.camera.getHandlerNO(), 26163, json);
            // setOK stays false for a null reply, a missing or null ret, a getString that throws,
            // or any ret other than "0". Each of those cases ends in the failure runnable.
            boolean setOK = false;
            if (result != null && !result.isNull("ret")) {
                try {
                    setOK = result.getString("ret").equals("0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Logger2.debug("FosSDKMethodImpl", "setAlarmRecordAudio end.");
            if (this.callback != null) {
                if (setOK) {
                    this.impl.mainHandler.post(new SetAlarmRecordAudioSuccess(this, result));
                } else {
                    this.impl.mainHandler.post(new SetAlarmRecordAudioFailure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setAlarmRecordAudio loginResult=" + loginResult);
            this.impl.mainHandler.post(new SetAlarmRecordAudioError(this, loginResult));
        }
    }
}
