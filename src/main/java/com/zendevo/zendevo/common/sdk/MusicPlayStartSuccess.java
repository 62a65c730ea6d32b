/*
 * Reports a zero start-play result by echoing the task's MusicPlayStateInfo back to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class MusicPlayStartSuccess
        implements Runnable
{
    final MusicPlayStartTask task;

    MusicPlayStartSuccess(MusicPlayStartTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onSuccess(task.musicPlayState);
    }
}
