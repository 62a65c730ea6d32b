/*
 * Logs the camera in and, when its active grant has a stream id and at least one cloud record
 * service, sends the cloud stream settings as a JSON command through CameraCommandSender. A
 * nonzero login code posts SetCloudRtmpError. Otherwise SetCloudRtmpSuccess is posted only when
 * the reply has ret "0". SetCloudRtmpFailure covers a missing grant, an empty stream id, an empty
 * service list, a null reply or any other ret. After a successful login, nothing is posted without
 * a callback.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import net.UrlBuilder;

class SetCloudRtmpTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    SetCloudRtmpTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
        this.impl = impl;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject result = null;

        int loginResult = this.camera.login();
        if (loginResult == 0) {
            ActiveGrant activeGrant = this.camera.getActiveGrant();
            boolean setOK = false;
            // All three grant checks must pass before the command is sent. Failing any one leaves
            // setOK false and reports failure without sending anything.
            if (activeGrant != null &&
                    !TextUtils.isEmpty(this.camera.getActiveGrant().getStramId()) && this.camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("isEnable", Integer.valueOf(1));
                map.put("iProperty", Integer.valueOf(5));
                map.put("isEnableAudio", Integer.valueOf(1));
                map.put("szStreamId", this.camera.getActiveGrant().getStramId());
                map.put("isMainStream", Integer.valueOf(1));
                map.put("szPublishToken", "1");
                map.put("szGuid", "1");
                map.put("szDevId", this.camera.getMacAddr());
                // Only the first cloud record service's user tag is used as the access token.
                map.put("szAccessToken", this.camera.getActiveGrant().getCloudRecordServiceList().get(0).get_userTag());
                // the global region also gets a security portal
                if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                    map.put("szPortal", "https://api.global-cloud.example:" + UrlBuilder.port);
                    map.put("szSecurityPortal", "https://security-api.global-cloud.example:" + UrlBuilder.port);
                } else {
                    map.put("szPortal", "https://api.china-cloud.example:" + UrlBuilder.port);
                }
                JSONObject object = new JSONObject(map);
                String json = object.toString();

                // command 34027 carries the cloud stream settings
                result = CameraCommandSender.send(this.camera.getHandlerNO(), 34027, json);
                // A null reply is not logged and falls through with setOK still false.
                if (result != null) {
                    Logger2.debug("FosSDKMethodImpl", "setCloudRtmp result=" + result.toString());
                    if (!result.isNull("ret")) {
                        try {
                            setOK = result.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // setOK is the only input here, so a skipped send and a rejected reply look the same
            // to the callback.
            if (this.callback != null) {
                if (setOK) {
                    this.impl.mainHandler.post(new SetCloudRtmpSuccess(this));
                } else {
                    this.impl.mainHandler.post(new SetCloudRtmpFailure(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setPushConfig loginResult=" + loginResult);
            this.impl.mainHandler.post(new SetCloudRtmpError(this, loginResult));
        }
    }
}
