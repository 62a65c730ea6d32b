/*
 * Fetches the device's network auto-adaptability enable value. After login it sends command 30043
 * with an empty JSON object, and when the reply's ret is "0" it posts the reply's enable string to
 * NetworkAutoAdaptabilityReceived on impl.mainHandler. A null reply, any other ret or an exception
 * ends in NetworkAutoAdaptabilityFailure. A non-zero login code ends in
 * NetworkAutoAdaptabilityLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONObject;

/**
 * 获取自适应设置
 */
class GetNetworkAutoAdaptabilityTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    final CameraCallback callback;

    GetNetworkAutoAdaptabilityTask(FosSDKMethodImpl impl, Camera camera, CameraCallback cb) {
        this.impl = impl;
        this.camera = camera;
        this.callback = cb;
    }

    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            try {
                Logger2.debug("FosSDKMethodImpl", "getNetworkAutoAdaptability start.");
                JSONObject object = new JSONObject();
                // The payload is always "{}", so the request carries no parameters.
                JSONObject jcmd = CameraCommandSender.send(this.camera.getHandlerNO(), 30043, object.toString());
                if (jcmd != null) {
                    Logger2.debug("FosSDKMethodImpl", "getNetworkAutoAdaptability result=" + jcmd.toString());
                }
                // Success needs a non-null reply whose ret reads as "0". A missing or JSON-null
                // ret falls through to the failure post below.
                if ((jcmd != null) && !jcmd.isNull("ret") && jcmd.getString("ret").equals("0")) {
                    if (!jcmd.isNull("enable")) {
                        String enable = jcmd.getString("enable");
                        impl.mainHandler.post(new NetworkAutoAdaptabilityReceived(this, enable));
                    }
                    // Returning here skips the failure post for every "0" reply, and Received is
                    // posted only when enable was present.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.debug("FosSDKMethodImpl", "getNetworkAutoAdaptability end.");
            impl.mainHandler.post(new NetworkAutoAdaptabilityFailure(this));
        } else {
            Logger2.warn("FosSDKMethodImpl", "getNetworkAutoAdapt loginResult=" + res);
            impl.mainHandler.post(new NetworkAutoAdaptabilityLoginFailure(this, res));
        }
    }

}
