/*
 * Used when the first page of the SD card playback list reports a total count of zero. It still
 * calls onSuccess, wrapping the reported total and the record list in an SDPlayBackInfo; that list
 * is empty on this path. The callback must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsType4;

import java.util.ArrayList;

class SDPlaybackListEmptyNotifier implements Runnable {

    final SDPlaybackListTask task;

    final PlaybackRecordListArgsType4 result;

    final ArrayList records;

    SDPlaybackListEmptyNotifier(SDPlaybackListTask task,
                                final PlaybackRecordListArgsType4 result, final ArrayList records) {
        this.task = task;
        this.result = result;
        this.records = records;
    }

    @Override
    public void run() {
        final CameraCallback callback = task.callback;
        callback.onSuccess(new SDPlayBackInfo(result.totalCnt, records));
    }
}
