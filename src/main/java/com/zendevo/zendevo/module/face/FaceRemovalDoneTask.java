package com.zendevo.zendevo.module.face;

/**
 * Runs on the activity's main-thread handler once a member's face record is gone from the
 * database: drops the member from the lists, then deletes the next one.
 */
final class FaceRemovalDoneTask
        implements Runnable {
    final FaceRemovalTask task;

    FaceRemovalDoneTask(FaceRemovalTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FaceDeleteCallback callback = task.callback;
        callback.list.remove(callback.info);
        callback.activity.baseFaceInfos.remove(callback.info);
        if (callback.activity.adapter != null) {
            callback.activity.adapter.notifyDataSetChanged();
        }
        callback.activity.deleteBaseInfo(callback.list);
    }
}
