/*
 * Runs on the main handler after a successful door bell query and passes the state value filled in
 * by the native call to the callback, if one is set.
 */
package com.zendevo.zendevo.common.sdk;

class DoorBellQueryAnswerSuccessNotifier implements Runnable {
    final DoorBellQueryAnswerStateTask task;

    DoorBellQueryAnswerSuccessNotifier(DoorBellQueryAnswerStateTask doorBellQueryAnswerStateTask) {
        this.task = doorBellQueryAnswerStateTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.task.state.value);
        }
    }
}
