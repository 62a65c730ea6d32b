/*
 * Posted by SleepConfigTask when the reply is missing or its ret is not "0", and calls onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class SleepConfigFailure
        implements Runnable
{
    final SleepConfigTask task;

    SleepConfigFailure(SleepConfigTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
