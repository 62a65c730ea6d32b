/*
 * Calls onFailure when the CGI call returned an empty reply or threw an exception.
 */
package com.zendevo.zendevo.common.sdk;

class CgiFailRunnable implements Runnable {

    final DoCgiTask task;

    CgiFailRunnable(DoCgiTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }

}
