/*
 * Logs in to the NVR and, only when login returns 0, stops the IPC record download on its SDK
 * handle. It then posts a success notifier to the outer object's mainHandler. A non-zero login
 * code is logged and posted to a login-failure notifier instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class DownloadRecordCancelTask implements Runnable {
    final FosNVRMethodImplToNVR outer;
    final NVR nvr;
    final SdkCallback callback;

    DownloadRecordCancelTask(FosNVRMethodImplToNVR outer, NVR nvr, SdkCallback callback) {
        this.outer = outer;
        this.nvr = nvr;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = nvr.login();
        if (loginResult == 0) {
            Logger2.info(outer.logTag, "downloadRecordIvyCancel start.");
            FosSdkJNI.stopDownloadIPCRecordIvy(nvr.getSDKHandler());
            Logger2.info(outer.logTag, "downloadRecordIvyCancel end. ");
            // The stop call's return value is not checked, so success is reported whenever login
            // succeeded.
            outer.mainHandler.post(new NotifyCancelSuccess(this));
        } else {
            Logger2.error(outer.logTag, "downloadRecordIvyCancel loginResult=" + loginResult);
            outer.mainHandler.post(new NotifyCancelLoginFailure(this, loginResult));
        }
    }
}
