/*
 * Logs in and sends command 26133 with {"channel":0}, then posts the reply's mode to
 * GetWdrModeSuccess on impl.mainHandler when ret is 0. A null reply, a non-zero or missing ret, or
 * an exception posts GetWdrModeFailure. A failed login posts GetWdrModeLoginFailure with its code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONObject;

/**
 * 获取宽动态设置
 */
class GetWdrModeTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetWdrModeTask(FosSDKMethodImpl impl, Camera camera, CameraCallback cb) {
        this.impl = impl;
        this.camera = camera;
        this.callback = cb;
    }

    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                // Only channel 0 is ever queried by this task.
                map.put("channel", 0); //通道号
                String cmd = new JSONObject(map).toString();
                JSONObject jcmd = CameraCommandSender.send(camera.getHandlerNO(), 26133, cmd);
                // Here ret is read as an int and compared with 0, whereas the other tasks compare
                // it as a string.
                if (jcmd != null && !jcmd.isNull("ret") && jcmd.getInt("ret") == 0) {
                    // A successful reply without mode still succeeds and reports 0; for example,
                    // {"ret":0} yields mode 0.
                    int wdrModel = 0;
                    if (!jcmd.isNull("mode")) {
                        wdrModel = jcmd.getInt("mode");
                    }
                    impl.mainHandler.post(new GetWdrModeSuccess(this,wdrModel));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            impl.mainHandler.post(new GetWdrModeFailure(this));
        } else {
            Logger2.warn("FosSDKMethodImpl", "getWDRMode loginResult=" + res);
            impl.mainHandler.post( new GetWdrModeLoginFailure(this,res));
        }
    }



}
