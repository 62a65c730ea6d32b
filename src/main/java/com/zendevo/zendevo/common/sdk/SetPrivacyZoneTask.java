/*
 * Logs the camera in, sends the caller's zone JSON to the camera as a command, and queues a
 * callback on the outer mainHandler based on the reply's integer ret. A ret of 0 queues success,
 * and other values queue failure. A null reply, or one with no ret, queues the no-response
 * callback. A failed login queues the login-error callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class SetPrivacyZoneTask implements Runnable {
    final FosSDKMethodImpl outer;
    final Camera camera;
    final String zoneJson;
    final CameraCallback callback;

    SetPrivacyZoneTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, String zoneJson, CameraCallback callback) {
        outer = fosSDKMethodImpl;
        this.camera = camera;
        this.zoneJson = zoneJson;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any nonzero login result skips the command and goes straight to the login-error
        // callback, without logging.
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "setPrivacyZone start.");
            // 24093: command code used for setting the privacy zone
            JSONObject jsonResult = CameraCommandSender.send(this.camera.getHandlerNO(), 24093, this.zoneJson);
            Logger2.debug("FosSDKMethodImpl", "setPrivacyZone end.");
            if (jsonResult != null && !jsonResult.isNull("ret")) {
                try {
                    // getInt also accepts numeric strings, so a ret of either "0" or 0 counts as
                    // success.
                    int ret = jsonResult.getInt("ret");
                    if (ret == 0) {
                        outer.mainHandler.post(new SetPrivacyZoneSuccessCallback(this, ret));
                    } else {
                        outer.mainHandler.post(new SetPrivacyZoneFailureCallback(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                outer.mainHandler.post(new SetPrivacyZoneNoResponseCallback(this));
            }
        } else {
            outer.mainHandler.post(new SetPrivacyZoneLoginErrorCallback(this, loginResult));
        }
    }
}
