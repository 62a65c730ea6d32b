/*
 * Logs in to the NVR on a worker, reads its motion detection config into a fresh object, and
 * reports the outcome through impl's mainHandler. A zero read result stores the config on the nvr
 * and then posts it as the result. Other codes post a generic error, and a failed login posts the
 * login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;

import log.Logger2;

class GetMotionConfigTask implements Runnable {
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;

    GetMotionConfigTask(FosNVRMethodImplToNVR impl2, NVR nvr2, SdkCallback callback2) {
        this.impl = impl2;
        this.nvr = nvr2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.nvr.login();
        if (loginResult == 0) {
            Logger2.info(this.impl.logTag, "getNVRMotionDetectConfig start.");
            MotionDetectConfig mfg = new MotionDetectConfig();
            // The SDK fills mfg in place. No channel is passed here, unlike SetMotionConfigTask's
            // write.
            int result = FosNVRJNI.GetMotionDetectConfig(this.nvr.getSDKHandler(), mfg);
            Logger2.info(this.impl.logTag, "getNVRMotionDetectConfig end. result=" + result);
            if (result == 0) {
                // Stored before posting. SetMotionConfigTask later sends whatever config it gets
                // from nvr.getMotionDetectConfig().
                this.nvr.setMotionDetectConfig(mfg);
                this.impl.mainHandler.post(new GetMotionConfigSucceeded(this, mfg));
                return;
            }
            this.impl.mainHandler.post(new GetMotionConfigFailed(this));
            return;
        }
        Logger2.error(this.impl.logTag, "getHisiMotionDetectConfig loginResult=" + loginResult);
        this.impl.mainHandler.post(new GetMotionConfigLoginFailed(this, loginResult));
    }
}
