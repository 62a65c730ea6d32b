/*
 * Runs on the main handler after GetRecordDaysForYearTask finishes its month loop and calls
 * onSuccess with 0. The task posts it only when a callback is set, and the day counts stay in the
 * task's days and years arrays.
 */
package com.zendevo.zendevo.common.sdk;

class GetRecordDaysForYearSuccess implements Runnable {
    final GetRecordDaysForYearTask task;

    GetRecordDaysForYearSuccess(GetRecordDaysForYearTask getRecordDaysForYearTask) {
        this.task = getRecordDaysForYearTask;
    }

    public void run() {
        this.task.callback.onSuccess(Integer.valueOf(0));
    }
}
