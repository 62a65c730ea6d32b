/*
 * Reports a playback list that has records, by wrapping the device's total record count from the
 * first list entry together with the records the task kept after filtering.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;

class IvyPlaybackListSuccess
        implements Runnable
{
    final PlaybackRecordListArgsArrayType0 resultArray;
    final IvyPlaybackListTask task;

    IvyPlaybackListSuccess(IvyPlaybackListTask task, PlaybackRecordListArgsArrayType0 resultArray)
    {
        this.task = task;
        this.resultArray = resultArray;
    }

    public void run()
    {
        task.callback.onSuccess(new SDPlayBackInfo(resultArray.list[0].totalCnt, task.records));
    }
}
