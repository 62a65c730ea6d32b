/*
 * Builds the SD playback result on the main handler from three values: the first page's totalCnt,
 * the filtered record list and the negated device time zone. It then hands the result to onSuccess
 * without checking the callback for null.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.ivyio.sdk.PlaybackRecordListArgsArrayType0;

import java.util.ArrayList;

class PlaybackListSuccessNotifier implements Runnable {
    final GetSDPlayBackListTask task;
    /**
     * Device time read by the task. Only its timeZone is used here, negated, which matches the
     * value set on each record in the list.
     */
    final DevSystemTime systemTime;
    final ArrayList playbackList;
    final PlaybackRecordListArgsArrayType0 recordList;

    PlaybackListSuccessNotifier(GetSDPlayBackListTask getSDPlayBackListTask, PlaybackRecordListArgsArrayType0 playbackRecordListArgsArrayType0, ArrayList arrayList, DevSystemTime devSystemTime) {
        this.task = getSDPlayBackListTask;
        this.recordList = playbackRecordListArgsArrayType0;
        this.playbackList = arrayList;
        this.systemTime = devSystemTime;
    }

    @Override
    public void run() {
        // The total can exceed playbackList's size: totalCnt 95 with 5 short records dropped pairs
        // 95 with 90 entries.
        this.task.callback.onSuccess(new SDPlayBackInfo(this.recordList.list[0].totalCnt, this.playbackList, -this.systemTime.timeZone));
    }
}
