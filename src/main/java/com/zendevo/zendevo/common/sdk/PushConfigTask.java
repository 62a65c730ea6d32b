/*
 * Logs in to the NVR on a worker and, when the account has a user tag, sends the device a JSON
 * push configuration. The configuration holds the tag and the push server host and port chosen by
 * the current zone. Success means the reply holds a ret field equal to "0". The outcome is posted
 * through impl's mainHandler as SearchDoneTask or SearchFailTask, and a failed login posts
 * PushConfigLoginFailed.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;

import app.util.CommonUtils;

import java.util.HashMap;

import command.CameraCommandSender;

import net.UrlBuilder;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

class PushConfigTask implements Runnable {
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;
    /** The device's reply to the push configuration command, delivered on success. */
    JSONObject result;

    PushConfigTask(FosNVRMethodImplToNVR impl2, NVR nvr2, SdkCallback callback2) {
        this.impl = impl2;
        this.nvr = nvr2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.nvr.login();
        if (loginResult == 0) {
            boolean success = false;
            // Without a user tag nothing is sent and success stays false. A non-null callback then
            // still gets SearchFailTask.
            if (!TextUtils.isEmpty(Account.getInstance().getUserTag())) {
                Object[] mainServers;
                Object[] subServers;
                // Only in the global zone are two different hosts parsed, and the same check below
                // adds the security server and port to the map.
                if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                    subServers = CommonUtils.parseHostPort("https://security-api.cloud-one.example", false);
                    mainServers = CommonUtils.parseHostPort("https://api.cloud-one.example", false);
                } else {
                    subServers = CommonUtils.parseHostPort("https://api.cloud-two.example", false);
                    mainServers = CommonUtils.parseHostPort("https://api.cloud-two.example", false);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("isEnable", 1);
                map.put("pushServer", 255);
                map.put("fosTag", Account.getInstance().getUserTag());
                map.put("richMediaEnable", 0);
                map.put("richMediaType", 0);
                // The first two entries of the parsed array become the server and port values.
                map.put("server", mainServers[0]);
                map.put("port", mainServers[1]);
                if (UrlBuilder.currentZone.equals(UrlBuilder.globalZone)) {
                    map.put("securityServer", subServers[0]);
                    map.put("securityPort", subServers[1]);
                }
                map.put("supportRichMedia", 0);
                Logger2.info(this.impl.logTag, "setFosPushConfig start.");
                // Command 34019 is sent with the map serialized to a JSON string. The reply is
                // stored in result even when it is null.
                JSONObject json = CameraCommandSender.send(this.nvr.getSDKHandler(), 34019, new JSONObject(map).toString());
                this.result = json;
                if (json != null) {
                    Logger2.info(this.impl.logTag, "setFosPushConfig result=" + json.toString());
                    // A missing or null ret leaves success false. Otherwise the ret string is
                    // compared with "0", and a JSONException is caught and also leaves success
                    // false.
                    if (!json.isNull("ret")) {
                        try {
                            success = json.getString("ret").equals("0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // With no callback nothing is posted, though the command has already been sent. The
            // login-failure branch below posts regardless of callback.
            if (this.callback != null) {
                if (success) {
                    this.impl.mainHandler.post(new SearchDoneTask(this));
                } else {
                    this.impl.mainHandler.post(new SearchFailTask(this));
                }
            }
        } else {
            Logger2.error(this.impl.logTag, "setPushServerAndConfig loginResult=" + loginResult);
            this.impl.mainHandler.post(new PushConfigLoginFailed(this, loginResult));
        }
    }
}
