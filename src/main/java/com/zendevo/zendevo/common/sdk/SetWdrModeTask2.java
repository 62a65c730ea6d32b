/*
 * After login, sends command 32065 with an empty string payload and posts whatever integer ret the
 * reply carries to SetWdrModeSuccess on impl.mainHandler. A null reply, a missing ret or an
 * exception posts SetWdrModeFailure. A non-zero login code posts SetWdrModeLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONObject;

/**
 * 设置宽动态
 */
class SetWdrModeTask2 implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    SetWdrModeTask2(FosSDKMethodImpl impl, Camera camera, CameraCallback cb) {
        this.impl = impl;
        this.camera = camera;
        this.callback = cb;
    }

    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            try {
                JSONObject jcmd;
                String cmd;
                cmd = "";
                jcmd = CameraCommandSender.send(camera.getHandlerNO(), 32065, cmd);
                // Any ret value counts here, zero or not, so the callback has to inspect it; for
                // example, a reply of {"ret":1} reaches onSuccess with 1.
                if (jcmd != null && !jcmd.isNull("ret")) {
                    int ret = jcmd.getInt("ret");
                    impl.mainHandler.post(new SetWdrModeSuccess(this,ret));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.impl.mainHandler.post(new SetWdrModeFailure(this));
        } else {
            Logger2.warn("FosSDKMethodImpl", "setWDRMode loginResult=" + res);
            impl.mainHandler.post(new SetWdrModeLoginFailure(this,res));
        }
    }

}
