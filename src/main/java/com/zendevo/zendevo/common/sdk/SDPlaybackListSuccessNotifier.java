/*
 * Delivers the gathered SD card recordings to onSuccess as an SDPlayBackInfo built from the first
 * page's totalCnt and the filtered record list. The count comes from the first reply, so it can
 * exceed the list size when short clips were dropped or paging stopped early.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ivyio.sdk.PlaybackRecordListArgsType4;

import java.util.ArrayList;

class SDPlaybackListSuccessNotifier implements Runnable {

    final SDPlaybackListTask task;

    final PlaybackRecordListArgsType4 result;

    final ArrayList records;

    SDPlaybackListSuccessNotifier(SDPlaybackListTask task,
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
