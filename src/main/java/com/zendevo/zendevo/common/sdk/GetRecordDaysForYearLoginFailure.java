/*
 * Runs on the main handler after GetRecordDaysForYearTask fails to log in, passing the task's
 * camera and the login result code to onError, unless the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetRecordDaysForYearLoginFailure implements Runnable {
    final int code;
    final GetRecordDaysForYearTask task;

    GetRecordDaysForYearLoginFailure(GetRecordDaysForYearTask getRecordDaysForYearTask, int i) {
        this.task = getRecordDaysForYearTask;
        this.code = i;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }
}
