package com.zendevo.zendevo.common.sdk;

/**
 * Success reporter used with MusicStopTask: a stop command that returned 0 is reported as success.
 * The task has no result to pass, so onSuccess gets null.
 */
class NullResultSuccess
        implements Runnable
{
    final MusicStopTask task;

    NullResultSuccess(MusicStopTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onSuccess(null);
    }
}
