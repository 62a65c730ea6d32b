/*
 * Reads the motion-detection configuration for one NVR channel and reports the outcome by posting
 * a notifier to the outer object's mainHandler. Login must return 0 before the SDK query runs. The
 * query fills a freshly created MotionDetectConfig in place.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig;

import log.Logger2;

class MotionDetectConfigTask implements Runnable
{
    final FosNVRMethodImplToNVR outer;
    final NVR  nvr;
    final int channel;
    final SdkCallback callback;

    MotionDetectConfigTask(FosNVRMethodImplToNVR f, NVR n, int c, SdkCallback callback) {
        outer = f;
        nvr = n;
        channel = c;
        this.callback = callback;
    }

    @Override
    public void run() {
        int loginResult = nvr.login();
        if(loginResult == 0) {
            Logger2.info(outer.logTag, "getNVRMotionDetectConfig start.");
            MotionDetectConfig config = new MotionDetectConfig();
            int result = FosNVRJNI.GetMotionDetectConfig(nvr.getSDKHandler(), channel, config);
            Logger2.info(outer.logTag, "getNVRMotionDetectConfig end. result=" + result);
            if(result == 0) {
                // The config is stored on the NVR before the success notifier is posted, so it can
                // also be read from the NVR.
                nvr.setMotionDetectConfig(config);
                outer.mainHandler.post(new HisiMotionConfigSucceeded(this, config));
            } else {
                // A non-zero SDK result reports failure and stores nothing on the NVR.
                outer.mainHandler.post(new HisiMotionConfigFailed(this));
            }
        } else {
            Logger2.error(outer.logTag, "getHisiMotionDetectConfig loginResult=" + loginResult);
            outer.mainHandler.post(new HisiMotionConfigLoginFailed(this, loginResult));
        }
    }
}
