/*
 * Posted by SetCameraTimeZoneTask only inside its non-null callback branch, when reading the
 * system time fails; it calls onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyCameraTimeSyncFailed implements Runnable {

    final SetCameraTimeZoneTask task;

    NotifyCameraTimeSyncFailed(SetCameraTimeZoneTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
