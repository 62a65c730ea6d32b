/*
 * Queries a camera's privacy switch after logging in, by sending a command through
 * CameraCommandSender, and reports one of four outcomes on sdkMethodImpl.mainHandler. A failed
 * login posts PrivacySwitchLoginError. A null response, or one whose ret is missing or JSON null,
 * posts PrivacySwitchEmpty. A ret of 0 posts PrivacySwitchSuccess with the full response, and any
 * other ret posts PrivacySwitchFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class PrivacySwitchTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    final CameraCallback callback;

    PrivacySwitchTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "getPrivacySwitch start.");
            JSONObject response = CameraCommandSender.send(this.camera.getHandlerNO(), 24087, "");
            Logger2.debug("FosSDKMethodImpl", "getPrivacyZone end.");
            // isNull is true both for an absent ret and for a JSON null, so both cases fall
            // through to PrivacySwitchEmpty.
            if (response != null && !response.isNull("ret")) {
                try {
                    if (response.getInt("ret") == 0) {
                        this.sdkMethodImpl.mainHandler.post(new PrivacySwitchSuccess(this, response));
                        return;
                    } else {
                        this.sdkMethodImpl.mainHandler.post(new PrivacySwitchFailure(this));
                        return;
                    }
                } catch (JSONException e) {
                    // If ret cannot be read as an int, the trace is printed and no runnable is
                    // posted, so the callback is never called.
                    e.printStackTrace();
                    return;
                }
            }
            this.sdkMethodImpl.mainHandler.post(new PrivacySwitchEmpty(this));
            return;
        }
        this.sdkMethodImpl.mainHandler.post(new PrivacySwitchLoginError(this, loginResult));
    }
}
