/*
 * Fetches a camera's privacy-zone settings by sending a JSON command through CameraCommandSender
 * with command code 24089 and channel 0, then sorts the JSON reply into an outcome posted to the
 * owner's mainHandler. A null reply, or one with no usable ret, goes to the empty notifier. A ret
 * of 0 passes the whole reply to the success notifier, and any other ret goes to the ret-error
 * notifier. A failed login goes to the login-error notifier with its code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class PrivacyZoneTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final CameraCallback callback;

    PrivacyZoneTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        if (result == 0) {
            Logger2.info("FosSDKMethodImpl", "getPrivacyZone start.");
            // The map becomes the command's JSON body, which here is {"channel":0}.
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("channel", 0);
            JSONObject json = new JSONObject(paramMap);
            JSONObject privacyResult = CameraCommandSender.send(camera.getHandlerNO(),
                    24089, json.toString());
            Logger2.info("FosSDKMethodImpl", "getPrivacyZone end.");
            // isNull is true both when ret is absent and when it holds JSON null, so both cases
            // count as empty, and the early return stops getInt from running on them.
            if(privacyResult == null || privacyResult.isNull("ret")){
                owner.mainHandler.post(new PrivacyZoneEmptyNotifier(this));
                return;
            }
            try {
                if(privacyResult.getInt("ret") ==0){
                    // The success notifier receives the whole reply object, not just ret, so later
                    // code can read the zone data from it.
                    owner.mainHandler.post(new PrivacyZoneSuccessNotifier(this, privacyResult));
                }else {
                    owner.mainHandler.post(new PrivacyZoneRetErrorNotifier(this));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        } else {
            owner.mainHandler.post(new PrivacyZoneLoginErrorNotifier(this, result));
        }
    }
}
