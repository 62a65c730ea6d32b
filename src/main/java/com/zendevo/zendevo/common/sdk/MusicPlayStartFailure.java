/*
 * Posted by MusicPlayStartTask when the native start-play call returns nonzero, and calls
 * onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class MusicPlayStartFailure
        implements Runnable
{
    final MusicPlayStartTask task;

    MusicPlayStartFailure(MusicPlayStartTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
