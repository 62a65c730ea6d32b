package com.zendevo.zendevo.common.sdk;

/**
 * Posted when reopening fails; the close result plays no part.
 */
class PlayBackResetFailure implements Runnable {
    final ResetPlayBackVideoTask2 task;

    PlayBackResetFailure(ResetPlayBackVideoTask2 resetPlayBackVideoTask2) {
        this.task = resetPlayBackVideoTask2;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
