/*
 * Runs on the main handler after a failed door bell answer-state query and calls onFailure on the
 * task's callback when one is set.
 */
package com.zendevo.zendevo.common.sdk;

class DoorBellQueryAnswerFailureNotifier implements Runnable {
    final DoorBellQueryAnswerStateTask task;

    DoorBellQueryAnswerFailureNotifier(DoorBellQueryAnswerStateTask doorBellQueryAnswerStateTask) {
        this.task = doorBellQueryAnswerStateTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
