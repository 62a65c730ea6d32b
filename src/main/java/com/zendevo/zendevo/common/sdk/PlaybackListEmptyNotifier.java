/*
 * Reports an empty SD recording search as a success, with a count of 0 and the empty list, on the
 * main handler. The callback is invoked directly, so the task needs a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.SDPlayBackInfo;

import java.util.ArrayList;

class PlaybackListEmptyNotifier implements Runnable {
    final GetSDPlayBackListTask task;
    final ArrayList playbackList;

    PlaybackListEmptyNotifier(GetSDPlayBackListTask getSDPlayBackListTask, ArrayList arrayList) {
        this.task = getSDPlayBackListTask;
        this.playbackList = arrayList;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(new SDPlayBackInfo(0, this.playbackList));
    }
}
