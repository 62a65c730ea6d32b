/*
 * Downloads one camera recording to a destination path and reports the outcome on
 * sdkMethodImpl.mainHandler. After Camera.login returns 0, it passes the handler number,
 * recordPath and dstPath to FosSdkJNI.startDownloadIPCRecord. A result of 0 posts
 * DownloadRecordSuccess and anything else posts DownloadRecordError. A non-zero login code posts
 * DownloadRecordLoginError carrying that code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class DownloadRecordTask implements Runnable {
    final FosSDKMethodImpl sdkMethodImpl;
    final Camera camera;
    /**
     * recordPath and dstPath go to the SDK as given; neither is checked here for null or
     * emptiness.
     */
    final String recordPath;
    final String dstPath;
    final CameraCallback callback;

    DownloadRecordTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, String str, String str2, CameraCallback cameraCallback) {
        this.sdkMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.recordPath = str;
        this.dstPath = str2;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.camera.login();
        if (loginResult == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("downloadRecord start.");
            sb.append(this.recordPath);
            sb.append(" dstPath ");
            sb.append(this.dstPath);
            Logger2.debug("FosSDKMethodImpl", sb.toString());
            int result = FosSdkJNI.startDownloadIPCRecord(this.camera.getHandlerNO(), this.recordPath, this.dstPath, 60000);
            Logger2.debug("FosSDKMethodImpl", "downloadRecord end. result=" + result);
            // Results are posted even when callback is null, because each of the three runnables
            // checks for null itself.
            if (result == 0) {
                this.sdkMethodImpl.mainHandler.post(new DownloadRecordSuccess(this));
                return;
            } else {
                this.sdkMethodImpl.mainHandler.post(new DownloadRecordError(this));
                return;
            }
        }
        Logger2.error("FosSDKMethodImpl", "downloadRecord loginResult=" + loginResult);
        this.sdkMethodImpl.mainHandler.post(new DownloadRecordLoginError(this, loginResult));
    }
}
