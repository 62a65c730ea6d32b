/*
 * Sends command 30027 with an empty JSON body to a logged-in camera through CameraCommandSender
 * and posts one of three outcome runnables through the owner's mainHandler. Only a response whose
 * "ret" field reads "0" counts as success. A missing response, a missing or null "ret", any other
 * value, or an exception all fall through to the failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class RefreshWifiListTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final CameraCallback   callback;

    RefreshWifiListTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "refreshWifiList loginResult=" + loginResult);
            this.owner.mainHandler.post(new WifiListLoginFailRunnable(this, loginResult));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // toString of the empty object gives "{}", so the command carries no parameters.
            String param = jsonObject.toString();

            // 子线程访问sdk接口
            Logger2.debug("FosSDKMethodImpl", "refreshWifiList start.");
            JSONObject result = CameraCommandSender.send(this.camera.getHandlerNO(), 30027, param);
            // 主线程回调
            if (result != null && !result.isNull("ret")) {
                Logger2.debug("FosSDKMethodImpl", "refreshWifiList result=" + result.toString());
                String ret = result.getString("ret");
                if (ret.equals("0")) {
                    this.owner.mainHandler.post(new WifiListSuccessRunnable(this));
                    return;
                }
            }


            // Only reached when the response did not mean success, because the success path
            // returns before this log.
            Logger2.debug("FosSDKMethodImpl", "refreshWifiList end.");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 主线程回调
        this.owner.mainHandler.post(new WifiListFailRunnable(this));
    }
}
