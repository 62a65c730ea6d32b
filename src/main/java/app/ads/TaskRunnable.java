package app.ads;

import com.dalrito.sdk.TaskDispatcher;

/**
 * Runs a scheduled task on a worker thread unless it was cancelled meanwhile, and takes it off
 * TaskTracker's list when done.
 */
public class TaskRunnable implements Runnable {
    public final TaskDispatcher.CancellableTask task;

    public TaskRunnable(TaskDispatcher.CancellableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (!task.isCancelled()) {
                task.run();
            }
        } finally {
            TaskTracker.untrack(task);
        }
    }
}
