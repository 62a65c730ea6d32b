package app.ads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The ad code's shared pool: up to four worker threads, idle ones ending after a minute, and an
 * unbounded queue.
 */
public class AdThreadPool extends ThreadPoolExecutor {

    public AdThreadPool() {
        super(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new WorkerThreadFactory());
        allowCoreThreadTimeOut(true);
    }
}
