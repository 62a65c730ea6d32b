/*
 * Calls onFailure when SetMotionDetectConfig returned a nonzero code, and does nothing if the task
 * has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class MotionDetectConfigFailRunnable implements Runnable {

    final SetMotionDetectConfigTask task;

    MotionDetectConfigFailRunnable(SetMotionDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }

}
