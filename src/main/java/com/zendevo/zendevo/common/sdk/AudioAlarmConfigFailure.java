/*
 * Posted by AudioAlarmConfigTask when the audio detection config read returns nonzero, and reports
 * onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class AudioAlarmConfigFailure
        implements Runnable
{
    final AudioAlarmConfigTask task;

    AudioAlarmConfigFailure(AudioAlarmConfigTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
