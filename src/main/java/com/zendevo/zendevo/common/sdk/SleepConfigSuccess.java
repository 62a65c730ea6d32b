/*
 * Posted by SleepConfigTask when the reply's ret is "0", and hands the whole reply JSONObject to
 * onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class SleepConfigSuccess
        implements Runnable
{
    final JSONObject ret;
    final SleepConfigTask task;

    SleepConfigSuccess(SleepConfigTask task, JSONObject ret)
    {
        this.task = task;
        this.ret = ret;
    }

    public void run()
    {
        task.callback.onSuccess(this.ret);
    }
}
