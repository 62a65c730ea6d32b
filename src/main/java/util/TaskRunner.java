package util;

import com.zendevo.zendevo.ActivityStack;

/**
 * Runs independent tasks side by side on the app's background pool.
 */
public class TaskRunner {

    public void execute(Runnable task) {
        ActivityStack.backgroundExecutor.execute(task);
    }
}
