/*
 * Reports the outcome after a TransformTsToMp4Task has stored its native conversion result. A
 * result of 0 calls onSuccess with the input path; any other value calls onError with the input
 * path and that code. A null callback skips both.
 */
package com.zendevo.zendevo.common.sdk;

class TransformTsToMp4DoneTask implements Runnable {

    final TransformTsToMp4Task task;

    TransformTsToMp4DoneTask(TransformTsToMp4Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            if (task.result != 0) {
                task.callback.onError(task.inputPath, task.result);
            } else {
                task.callback.onSuccess(task.inputPath);
            }
        }
    }
}
