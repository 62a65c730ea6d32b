/*
 * Posted only for a non-null callback, it reports through onFailure that reading or writing the
 * camera time failed.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraDateFormatFailure implements Runnable {

    private final SetCameraDateFormatTask task;

    SyncCameraDateFormatFailure(SetCameraDateFormatTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
