/*
 * Holds one shared AdThreadPool executor, created when the class is first loaded.
 */
package app.ads;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ExecutorHolder {
    public static final ThreadPoolExecutor executor = new AdThreadPool();
}
