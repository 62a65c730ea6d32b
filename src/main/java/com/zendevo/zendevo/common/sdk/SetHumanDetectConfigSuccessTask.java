/*
 * Signals an accepted human-detect config write by calling onSuccess with null, as there is no
 * result object.
 */
package com.zendevo.zendevo.common.sdk;

class SetHumanDetectConfigSuccessTask implements Runnable {

    final SetHumanDetectConfigTask task;

    SetHumanDetectConfigSuccessTask(SetHumanDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(null);
    }
}
