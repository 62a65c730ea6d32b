/*
 * Logs in, then sends the same JSON body (isEnable 1, cloudServer 1 and the given code) to the
 * camera three times in order, as commands 34049, 34051 and 34053. Each send happens only after
 * the previous reply's ret is "0". Success is posted to the main handler after the third "0". A
 * non-"0" ret, a null reply or a missing ret leads to one failure post, and a failed login posts a
 * login failure with its code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONObject;

import log.Logger2;

class SetDropboxTokenTask implements Runnable {
    final String code;
    final Camera camera;
    final CameraCallback callback;

    private final FosSDKMethodImpl sdkImpl;

    SetDropboxTokenTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, String str, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.code = str;
        this.callback = cameraCallback;
    }

    public void run() {
        JSONObject jSONObjectQuato;
        JSONObject jSONObjectQuato2;
        int result = this.camera.login();
        if (result == 0) {
            Logger2.debug("FosSDKMethodImpl", "setDropboxTokenQuatoServer start.");
            try {
                // Each step rebuilds a map with the same three entries, so only the command number
                // differs between sends.
                Map hashMap = new HashMap();
                hashMap.put("isEnable", Integer.valueOf(1));
                hashMap.put("cloudServer", Integer.valueOf(1));
                hashMap.put("code", this.code);
                jSONObjectQuato2 = CameraCommandSender.send(this.camera.getHandlerNO(), 34049, new JSONObject(hashMap).toString());
                // A null reply throws NullPointerException at this toString, and the catch below
                // turns it into the failure post.
                Logger2.debug("FosSDKMethodImpl", "setDropboxTokenQuatoServer result---->" + jSONObjectQuato2.toString());
                // A reply with no ret makes getString throw JSONException, which is also caught
                // below.
                if (jSONObjectQuato2.getString("ret").equals("0")) {
                    hashMap = new HashMap();
                    hashMap.put("isEnable", Integer.valueOf(1));
                    hashMap.put("cloudServer", Integer.valueOf(1));
                    hashMap.put("code", this.code);
                    jSONObjectQuato = CameraCommandSender.send(this.camera.getHandlerNO(), 34051, new JSONObject(hashMap).toString());
                    Logger2.debug("FosSDKMethodImpl", "jsonObjectQuato---->" + jSONObjectQuato.toString());
                    if (jSONObjectQuato.getString("ret").equals("0")) {
                        hashMap = new HashMap();
                        hashMap.put("isEnable", Integer.valueOf(1));
                        hashMap.put("cloudServer", Integer.valueOf(1));
                        hashMap.put("code", this.code);
                        JSONObject jSONObjectServer = CameraCommandSender.send(this.camera.getHandlerNO(), 34053, new JSONObject(hashMap).toString());
                        Logger2.debug("FosSDKMethodImpl", "jsonObjectTestServer---->" + jSONObjectServer.toString());
                        if (jSONObjectServer.getString("ret").equals("0")) {
                            this.sdkImpl.mainHandler.post(new SetDropboxTokenSuccess(this));
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for a non-"0" ret at any of the three steps, or after a caught exception.
            this.sdkImpl.mainHandler.post(new SetDropboxTokenFailure(this));
        } else {
            Logger2.error("FosSDKMethodImpl", "setDropboxTokenQuatoServer loginResult=" + result);
            this.sdkImpl.mainHandler.post(new SetDropboxTokenLoginFailure(this, result));
        }
    }
}
