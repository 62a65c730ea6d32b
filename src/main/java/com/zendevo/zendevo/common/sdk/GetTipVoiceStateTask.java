/*
 * Logs in, sends command 26067 with an empty JSON object, and posts the reply's isEnable string to
 * TipVoiceStateReceived on impl.mainHandler. A null reply, a missing isEnable or an exception
 * leads to TipVoiceStateFailure. A non-zero login code leads to TipVoiceStateLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONObject;

/**
 * 获取关闭提示音
 */
class GetTipVoiceStateTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetTipVoiceStateTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }


    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            try {
                JSONObject object = new JSONObject();
                String cmd = object.toString();
                JSONObject jcmd = CameraCommandSender.send(camera.getHandlerNO(), 26067, cmd);
                // No ret field is checked here; the presence of isEnable alone counts as success.
                if ((jcmd != null) && !jcmd.isNull("isEnable")) {
                    String isEnable = jcmd.getString("isEnable");
                    impl.mainHandler.post(new TipVoiceStateReceived(this, isEnable));
                    // The return keeps a successful read from also posting the failure below.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            impl.mainHandler.post(new TipVoiceStateFailure(this));
        } else {
            Logger2.warn("FosSDKMethodImpl", "getTipVoiceState loginResult=" + res);
            impl.mainHandler.post(new TipVoiceStateLoginFailure(this, res));
        }
    }

}
