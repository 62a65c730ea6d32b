/*
 * Logs the camera in and sends a JSON command with code 26065 through CameraCommandSender to turn
 * the tip voice on or off for channel 0. Success is posted to impl.mainHandler only for a reply
 * whose "ret" is 0. A nonzero login posts TipVoiceStateLoginError, and any other outcome posts
 * SetTipVoiceStateFailure.
 */
package com.zendevo.zendevo.common.sdk;

import android.util.Log;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class SetTipVoiceStateTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final boolean enable;
    final CameraCallback callback;

    SetTipVoiceStateTask(FosSDKMethodImpl impl, Camera camera,
                         boolean enable, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.enable = enable;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String TAG = "FosSDKMethodImpl";
        int loginResult = camera.login();

        if (loginResult == 0) {

            try {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("channel", 0);
                // The boolean is sent as an int: enable=true yields {"channel":0,"isEnable":1}.
                // Key order may differ, because a HashMap keeps none.
                data.put("isEnable", enable ? 1 : 0);

                // json: {"channel": int, "isEnable": int(0关, 1开)}
                String json = new JSONObject(data).toString();
                Log.d("FosSDKMethodImpl", "setTipVoiceStaten data=" + json);
                JSONObject jsonObj = CameraCommandSender.send(camera.getHandlerNO(), 26065, json);

                // Success needs a reply with a non-null "ret" equal to 0. A null reply, a missing
                // or nonzero ret, or any thrown exception all fall through to the failure post
                // below.
                if (jsonObj != null && !jsonObj.isNull("ret")) {
                    int ret = jsonObj.getInt("ret");
                    if (ret == 0) {
                        impl.mainHandler.post(new TipVoiceStateSuccess(this, ret));
                        // Returning here keeps the failure post from running as well.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            impl.mainHandler.post(new SetTipVoiceStateFailure(this));
        } else {
            // 登录失败
            Logger2.error(TAG, "setTipVoiceState loginResult=" + loginResult);
            impl.mainHandler.post(new TipVoiceStateLoginError(this, loginResult));
        }

    }
}
