package com.zendevo.zendevo.common.sdk;

/**
 * Failure reporter used with MusicStopTask; calls onFailure with no details.
 */
class NullResultFailure
        implements Runnable
{
    final MusicStopTask task;

    NullResultFailure(MusicStopTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
