/*
 * Reports an empty playback list as success, with a total count of 0 and the task's records list,
 * which is still empty.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;

class IvyPlaybackListEmpty
        implements Runnable
{
    final IvyPlaybackListTask task;

    IvyPlaybackListEmpty(IvyPlaybackListTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onSuccess(new SDPlayBackInfo(0, task.records));
    }
}
