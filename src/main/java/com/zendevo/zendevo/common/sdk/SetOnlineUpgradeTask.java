/*
 * Asks a camera to upgrade from a given URL. After login it sends command 26035 with a JSON body
 * holding the URL plus fixed bitCh and type values, then posts the outcome through the owner's
 * mainHandler. Any non-null response counts as success and is passed whole to the callback, which
 * must check its contents itself; a null response posts the failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class SetOnlineUpgradeTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final String           url; // 升级包下载地址的URL
    final CameraCallback   callback;

    SetOnlineUpgradeTask(FosSDKMethodImpl owner, Camera camera, String url, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.url      = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "setOnlineUpgrade failed(login failed), loginResult=" + loginResult);
            this.owner.mainHandler.post(new OnlineUpgradeLoginFailRunnable(this, loginResult));
            return;
        }

        // 子线程访问sdk接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("bitCh", 0);
        map.put("url", this.url);
        map.put("type", 1);
        // Example: url "u" yields a body with bitCh 0, url "u" and type 1; because the map is a
        // HashMap, the order of keys in the string is not guaranteed.
        JSONObject jsonObject  = new JSONObject(map);
        String     param       = jsonObject.toString();

        Logger2.debug("FosSDKMethodImpl", "setOnlineUpgrade start.");
        JSONObject result = CameraCommandSender.send(this.camera.getHandlerNO(), 26035, param);
        // 主线程回调
        if (result != null) {
            Logger2.debug("FosSDKMethodImpl", "setOnlineUpgrade success, result=" + result.toString());
            this.owner.mainHandler.post(new OnlineUpgradeSuccessRunnable(this, result));
        } else {
            this.owner.mainHandler.post(new OnlineUpgradeFailRunnable(this));
            Logger2.debug("FosSDKMethodImpl", "setOnlineUpgrade failed.");
        }
        Logger2.debug("FosSDKMethodImpl", "setOnlineUpgrade end.");
    }

}
