/*
 * Writes the network auto-adaptability flag. After login it sends command 30041 with
 * {"enable":<value>}, built from the int given at construction, and posts
 * SetNetworkAutoAdaptabilitySuccess when the reply's ret is "0". A null reply, any other ret or an
 * exception falls through to SetNetworkAutoAdaptabilityFailure. A non-zero login code posts
 * SetNetworkAutoAdaptabilityLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import log.Logger2;

import org.json.JSONObject;

/**
 * 设置自适应设置
 */
class SetNetworkAutoAdaptabilityTask implements Runnable {
    final FosSDKMethodImpl impl;
    final Camera camera;
    /**
     * Sent to the device as it is; this class does not check its range.
     */
    final int enable;
    final CameraCallback callback;

    SetNetworkAutoAdaptabilityTask(FosSDKMethodImpl impl, Camera camera, int enable, CameraCallback cb) {
        this.impl = impl;
        this.camera = camera;
        this.enable = enable;
        this.callback = cb;
    }

    @Override
    public void run() {
        int res = this.camera.login();
        if (res == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                // For example, an enable of 1 gives the payload {"enable":1}.
                map.put("enable",enable);
                JSONObject cmdObj = new JSONObject(map);
                String cmd = cmdObj.toString();
                Logger2.debug("FosSDKMethodImpl", "setNetworkAutoAdaptability start.");
                JSONObject jcmd = CameraCommandSender.send(camera.getHandlerNO(), 30041, cmd);
                if ((jcmd != null) && !jcmd.isNull("ret")) {
                    Logger2.debug("FosSDKMethodImpl", "setNetworkAutoAdaptability result=" + jcmd.toString());
                    // The early return keeps a success from also posting the failure below. A ret
                    // other than "0" drops out of both ifs and reaches that failure post.
                    if(jcmd.getString("ret").equals("0")){
                        impl.mainHandler.post(new SetNetworkAutoAdaptabilitySuccess(this));
                        return;
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
            Logger2.debug("FosSDKMethodImpl", "setNetworkAutoAdaptability end.");
            impl.mainHandler.post(new SetNetworkAutoAdaptabilityFailure(this));
        } else {
            Logger2.warn("FosSDKMethodImpl", "setNetworkAutoAdapt loginResult=" + res);
            impl.mainHandler.post(new SetNetworkAutoAdaptabilityLoginFailure(this,res));
        }
    }

}
