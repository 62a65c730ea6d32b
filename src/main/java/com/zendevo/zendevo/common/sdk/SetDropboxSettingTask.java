/*
 * Logs into the camera, sends three fields of a DropboxConfig as a JSON command and reports the
 * outcome by posting to the handler held by FosSDKMethodImpl. Only a non-null reply with ret equal
 * to "0" posts SetDropboxSuccess. A null reply, any other ret, or any exception posts
 * SetDropboxFailure. A nonzero login code posts SetDropboxLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;
import model.DropboxConfig;

class SetDropboxSettingTask implements Runnable {
    final Camera camera;
    final DropboxConfig dropboxConfig;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    SetDropboxSettingTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, DropboxConfig dropboxConfig, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.dropboxConfig = dropboxConfig;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "setDropboxSetting start.");
            try {
                // Only isEnable, cloudServer and code are sent; the other DropboxConfig fields,
                // such as accessToken, quota and used, are left out of the payload.
                HashMap hashMap = new HashMap();
                hashMap.put("isEnable", dropboxConfig.isEnable);
                hashMap.put("cloudServer", dropboxConfig.cloudServer);
                hashMap.put("code", dropboxConfig.code);
                // 34057: write the Dropbox settings to the camera
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 34057, new JSONObject(hashMap).toString());
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setDropboxSetting result---->" + result.toString());
                    if (result.getString("ret").equals("0")) {
                        fosSDKMethodImpl.mainHandler.post(new SetDropboxSuccess(this));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a null reply, a ret other than "0", or a caught exception such as a
            // missing ret key.
            fosSDKMethodImpl.mainHandler.post(new SetDropboxFailure(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "setDropboxSetting loginResult=" + loginResult);
            fosSDKMethodImpl.mainHandler.post(new SetDropboxLoginFailure(this, loginResult));
        }
    }
}
