/*
 * Logs in to the NVR on a worker, writes the motion detection config currently held on the nvr to
 * the given channel, and posts the outcome through impl's mainHandler. A zero result posts the
 * sent config as the result. Other codes post a generic error, and a failed login posts the login
 * code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;

import log.Logger2;

class SetMotionConfigTask implements Runnable {
    final int channel;
    final SdkCallback callback;
    final FosNVRMethodImplToNVR impl;
    final NVR nvr;

    SetMotionConfigTask(FosNVRMethodImplToNVR impl2, NVR nvr2, int channel2, SdkCallback callback2) {
        this.impl = impl2;
        this.nvr = nvr2;
        this.channel = channel2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = this.nvr.login();
        if (loginResult == 0) {
            Logger2.info(this.impl.logTag, "setNVRMotionDetectConfig start.");
            // Nothing is read from the device here. Whatever config the nvr holds, such as one
            // stored by GetMotionConfigTask, is sent as it is.
            MotionDetectConfig config = this.nvr.getMotionDetectConfig();
            // The channel is passed as given, without the ChannelMapper step used for playback.
            int setResult = FosNVRJNI.SetMotionDetectConfig(this.nvr.getSDKHandler(), this.channel, config);
            Logger2.info(this.impl.logTag, "setNVRMotionDetectConfig end. result=" + setResult);
            if (setResult == 0) {
                this.impl.mainHandler.post(new SetMotionConfigSucceeded(this, config));
                return;
            }
            this.impl.mainHandler.post(new SetMotionConfigFailed(this));
            return;
        }
        Logger2.error(this.impl.logTag, "setHisiMotionDetectConfig loginResult=" + loginResult);
        this.impl.mainHandler.post(new SetMotionConfigLoginFailed(this, loginResult));
    }
}
