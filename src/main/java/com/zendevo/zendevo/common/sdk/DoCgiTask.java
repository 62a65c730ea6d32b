/*
 * Runs one CGI command against a camera: it logs in, sends the command through FosSdkJNI.doCGI,
 * sorts the reply into an outcome, and posts the matching runnable through the owner's
 * mainHandler. A failed login goes to onError, a reply coded "0" goes to onSuccess, and any other
 * code, an empty reply or an exception goes to onFailure.
 */
package com.zendevo.zendevo.common.sdk;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class DoCgiTask implements Runnable {

    final FosSDKMethodImpl owner;
    final Camera           camera;
    final String           cgi;
    final CameraCallback   callback;

    DoCgiTask(FosSDKMethodImpl owner, Camera camera, String cgi, CameraCallback callback) {
        this.owner    = owner;
        this.camera   = camera;
        this.cgi      = cgi;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult != 0) {
            Logger2.error("FosSDKMethodImpl", "doCGI loginResult=" + loginResult);
            this.owner.mainHandler.post(new CgiLoginFailRunnable(this, loginResult));
            return;
        }

        // 子线程访问sdk接口
        try {
            Logger2.error("FosSDKMethodImpl", "doCGIstart" + this.cgi);
            String result = FosSdkJNI.doCGI(this.camera.getHandlerNO(), this.cgi);
            Logger2.error("FosSDKMethodImpl", "doCGIend" + result);
            if (!TextUtils.isEmpty(result)) {
                String re = "";
                // Example: for a reply containing <result>0</result>, indexOf("<result>") plus 8,
                // the length of that tag, points just past the tag, so re becomes "0". If either
                // tag is missing, re stays empty and the reply counts as an error.
                if (result.contains("<result>") && result.contains("</result>")) {
                    re = result.substring(result.indexOf("<result>") + 8, result.indexOf("</result>"));
                }
                if ("0".equals(re)) {
                    // 主线程回调
                    this.owner.mainHandler.post(new CgiSuccessRunnable(this, result));
                } else {
                    this.owner.mainHandler.post(new CgiErrorResultRunnable(this));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null or empty reply and for any exception thrown above.
        this.owner.mainHandler.post(new CgiFailRunnable(this));
    }

}
