/*
 * Sends the enabled flag to a camera as mode 1 or 0 on channel 0 with command 26079 after logging
 * in, then posts a success, failure or login-failure runnable through the owner's mainHandler.
 * Success needs a response whose integer "ret" is 0. A null response, a missing or null "ret",
 * another value, or an exception while building or reading the JSON leads to the failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class SetWdrModeTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final boolean          enabled;
    final CameraCallback   callback;

    SetWdrModeTask(FosSDKMethodImpl owner, Camera camera, boolean enabled, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.enabled  = enabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "setWDRMode loginResult=" + loginResult);
            // 主线程回调
            this.owner.mainHandler.post(new WdrModeLoginFailRunnable(this, loginResult));
            return;
        }

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel", 0);
            // Example: enabled true gives mode 1, so the body holds channel 0 and mode 1.
            map.put("mode", this.enabled ? 1 : 0);
            JSONObject jsonObject = new JSONObject(map);
            String param          = jsonObject.toString();
            // 子线程访问sdk接口
            JSONObject result = CameraCommandSender.send(this.camera.getHandlerNO(), 26079, param);
            // 主线程回调
            if (result != null && !result.isNull("ret")) {
                int ret = result.getInt("ret");
                if (ret == 0) {
                    // ret can only be 0 here, so the success callback always receives 0.
                    this.owner.mainHandler.post(new WdrModeSuccessRunnable(this, ret));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 主线程回调
        this.owner.mainHandler.post(new WdrModeFailRunnable(this));
    }

}
