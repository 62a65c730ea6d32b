/*
 * Downloads a camera record to a local path on whatever thread runs this task. It logs in first,
 * then calls the native download with a 60000 ms limit, then posts one of three notifiers to the
 * owner's mainHandler. A login result of 0 leads to the download, and any other value goes to the
 * login-error notifier with that code. A download return of 0 posts the success notifier, and any
 * other value posts the failure notifier.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.sdk.DownloadRecord;

import log.Logger2;

class DownloadRecordIvyTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final DownloadRecord record;
    final String dstPath;
    final CameraCallback callback;

    DownloadRecordIvyTask(FosSDKMethodImpl owner, Camera camera, DownloadRecord record, String dstPath, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.record = record;
        this.dstPath = dstPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only 0 counts as a successful login; any other value is handed to the callback unchanged
        // as the error code.
        int result = camera.login();
        if (result == 0) {
            // Gson serialises the record only for this log line, and the record passed to the
            // native call is the same object.
            Logger2.info("FosSDKMethodImpl", "downloadRecordIvy start." + new Gson().toJson(record) + " dstPath " + dstPath);
            // 最多可能耗时60s
            int ret = FosSdkJNI.startDownloadIPCRecordIvy(camera.getHandlerNO(), record, dstPath, 60 * 1000);
            Logger2.info("FosSDKMethodImpl", "downloadRecordIvy end. result=" + ret);
            // The callback is not called from here; each outcome is posted so it runs through
            // mainHandler, and every notifier used here checks for a null callback itself.
            if (ret == 0) {
                owner.mainHandler.post(new DownloadRecordIvySuccessNotifier(this));
            } else {
                owner.mainHandler.post(new DownloadRecordIvyFailureNotifier(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "downloadRecordIvy loginResult=" + result);
            owner.mainHandler.post(new DownloadRecordIvyLoginErrorNotifier(this, result));
        }
    }
}
