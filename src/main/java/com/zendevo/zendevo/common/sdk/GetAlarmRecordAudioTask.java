/*
 * Logs a camera in, then sends command 0x6635 with the JSON body {"channel":0} through
 * CameraCommandSender. The reply counts as success only when its ret field reads "0". The outcome
 * goes back as a success, failure or login-error runnable posted to the impl's mainHandler. Those
 * runnables read this task's package-visible camera and callback fields.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

/**
 * 任务--获取报警录音设置
 */
class GetAlarmRecordAudioTask implements Runnable {

    private final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetAlarmRecordAudioTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    public void run() {
        // flag stays false unless a reply arrives and its ret is "0". A null reply, a missing ret
        // or a JSON read error therefore all end in the failure callback.
        boolean flag = false;
        int loginResult = camera.login();
        JSONObject recvObj;
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getAlarmRecordAudio start.");
            Map<String, Object> params = new HashMap();
            params.put("channel", 0);
            String sendObj = new JSONObject(params).toString();
            recvObj = CameraCommandSender.send(camera.getHandlerNO(), 0x6635, sendObj);

            if (recvObj != null) {
                Logger2.info("FosSDKMethodImpl", "getAlarmRecordAudio json=" + recvObj.toString());
                if (!recvObj.isNull("ret")) {
                    try {
                        flag = recvObj.getString("ret").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Logger2.info("FosSDKMethodImpl", "getAlarmRecordAudio end.");
            // With a null callback neither success nor failure is posted, which lets those two
            // runnables call the callback without a null check.
            if (callback != null) {
                if (flag) {
                    impl.mainHandler.post(new GetAlarmRecordAudioSuccessTask(this, recvObj));
                } else {
                    impl.mainHandler.post(new GetAlarmRecordAudioFailureTask(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "getAlarmRecordAudio loginResult=" + loginResult);
            impl.mainHandler.post(new GetAlarmRecordAudioLoginErrorTask(this, loginResult));
        }

    }
}
