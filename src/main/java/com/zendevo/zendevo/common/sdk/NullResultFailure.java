package com.zendevo.zendevo.common.sdk;

/**
 * Failure reporter used with MusicStopTask; calls onFailure with no details. It reports any nonzero
 * stop result. The result code itself is not passed on.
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
