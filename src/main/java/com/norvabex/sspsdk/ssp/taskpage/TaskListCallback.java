/*
 * Handles the loaded task list for the task page. If the first item is a reward task, it becomes
 * the header task and its countdown starts, and the remaining items fill the list. Otherwise the
 * countdown ends at once and every item goes into the list.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import com.norvabex.sspsdk.internal.callback.AdClickListener;

import java.util.ArrayList;
import java.util.List;

class TaskListCallback implements AdClickListener {
    final QyTaskPageActivity activity;

    TaskListCallback(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        List<TaskItem> items = (List<TaskItem>) response;
        // Null or empty responses show the empty state.
        if (items != null && items.size() > 0) {
            List<TaskItem> list = new ArrayList<>();
            // Starting at 1 keeps the header task out of the rows, so 4 items with a reward task
            // first give a header plus 3 rows.
            int startIndex = 1;
            TaskItem taskItem = (TaskItem) items.get(0);
            if (taskItem.isRewardType()) {
                activity.taskAdapter.bindTask(taskItem);
                QyTaskPageActivity.startCountdown(activity, taskItem.getAdInfo().getTaskCountdown());
            } else {
                activity.finishCountdown();
                // Bit 0 is set after finishCountdown, so a later TaskCountdownTimer.onFinish does
                // not call it again.
                activity.stateFlags = activity.stateFlags | 0b01;
                startIndex = 0;
            }

            for (int pos = startIndex; pos < items.size(); pos++) {
                list.add(items.get(pos));
            }

            activity.taskAdapter.updateTasks(list);
            list.size();
        } else {
            QyTaskPageActivity.showEmptyState(activity);
        }
    }
}
