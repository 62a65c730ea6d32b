/*
 * Posted by AudioAlarmConfigTask after a zero read result, and hands the filled AudioDetectConfig,
 * already stored on the camera, to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.AudioDetectConfig;

class AudioAlarmConfigSuccess
        implements Runnable
{
    final AudioDetectConfig   config;
    final AudioAlarmConfigTask task;

    AudioAlarmConfigSuccess(AudioAlarmConfigTask task, AudioDetectConfig config)
    {
        this.task = task;
        this.config = config;
    }

    public void run()
    {
        task.callback.onSuccess(this.config);
    }
}
