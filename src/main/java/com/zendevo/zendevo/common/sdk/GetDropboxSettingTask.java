/*
 * Logs into the camera, optionally waits ten seconds, then sends a command and turns the JSON
 * reply into a DropboxConfig. Only a non-null reply whose ret string equals "0" yields a
 * PlaybackInfoSuccess carrying the config. A null reply, any other ret, or an exception while
 * parsing falls through to PlaybackInfoFailure. A nonzero login code is logged and posted as
 * PlaybackInfoLoginFailure. Every outcome reaches the caller by posting to the handler held by
 * FosSDKMethodImpl, not by calling the callback directly.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.net.URLDecoder;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;
import model.DropboxConfig;

class GetDropboxSettingTask implements Runnable {
    final Camera camera;
    /**
     * When true, run sleeps 10000 ms after a successful login and before sending the command.
     */
    final boolean delayed;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    GetDropboxSettingTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, boolean delayed, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.delayed = delayed;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getDropboxSetting start.");
            try {
                if (delayed) {
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // 34055: read the Dropbox settings from the camera
                JSONObject result = CameraCommandSender.send(camera.getHandlerNO(), 34055, "");
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "getDropboxSetting result---->" + result.toString());
                    // getString throws if ret is absent, and the catch below turns that into a
                    // failure post.
                    if (result.getString("ret").equals("0")) {
                        DropboxConfig dropboxConfig = new DropboxConfig();
                        // Each key is copied only when it is present and not JSON null, so an
                        // absent key leaves that DropboxConfig field at whatever value its
                        // constructor set.
                        if (!result.isNull("isEnable")) {
                            dropboxConfig.isEnable = result.getInt("isEnable");
                        }
                        if (!result.isNull("statusMsg")) {
                            // statusMsg and authAddr are URL-decoded: %XX escapes become
                            // characters and '+' becomes a space, so "a%20b+c" turns into "a b c".
                            dropboxConfig.statusMsg = URLDecoder.decode(result.getString("statusMsg"));
                        }
                        if (!result.isNull("cloudServer")) {
                            dropboxConfig.cloudServer = result.getInt("cloudServer");
                        }
                        if (!result.isNull("authAddr")) {
                            dropboxConfig.authAddr = URLDecoder.decode(result.getString("authAddr"));
                        }
                        if (!result.isNull("code")) {
                            // code, accessToken, quota and used are kept as raw strings, with no
                            // decoding.
                            dropboxConfig.code = result.getString("code");
                        }
                        if (!result.isNull("accessToken")) {
                            dropboxConfig.accessToken = result.getString("accessToken");
                        }
                        if (!result.isNull("quota")) {
                            dropboxConfig.quota = result.getString("quota");
                        }
                        if (!result.isNull("used")) {
                            dropboxConfig.used = result.getString("used");
                        }
                        // Returning here skips the failure post below.
                        fosSDKMethodImpl.mainHandler.post(new PlaybackInfoSuccess(this, dropboxConfig));
                        return;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Reached after a null reply, a ret other than "0", or any caught exception, such as
            // getInt failing on a non-numeric field.
            fosSDKMethodImpl.mainHandler.post(new PlaybackInfoFailure(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "getDropboxSetting loginResult=" + loginResult);
            fosSDKMethodImpl.mainHandler.post(new PlaybackInfoLoginFailure(this, loginResult));
        }
    }
}
