package download;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's file downloads (cloud videos, smart-review clips) one at a time, each under a
 * tag by which it can be cancelled.
 */
public class DownloadManager {
    private static volatile DownloadManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<DownloadTask, String> tasks = new LinkedHashMap<>();
    private final List<Object> owners = new ArrayList<>();
    private Object request;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * A download is queued or running.
     */
    public static boolean isRunning() {
        DownloadManager manager = instance;
        if (manager == null) {
            return false;
        }
        synchronized (manager) {
            return !manager.tasks.isEmpty();
        }
    }

    public synchronized void addTask(DownloadTask task, String tag) {
        tasks.put(task, tag);
        executor.execute(task);
    }

    public synchronized void cancelTask(String tag) {
        for (Map.Entry<DownloadTask, String> e : tasks.entrySet()) {
            if (e.getValue() != null && e.getValue().equals(tag)) {
                e.getKey().cancel();
            }
        }
    }

    public synchronized void cancelAll() {
        for (DownloadTask task : tasks.keySet()) {
            task.cancel();
        }
    }

    synchronized void finished(DownloadTask task) {
        tasks.remove(task);
    }

    /**
     * A screen that shows downloads; while none is registered the downloads go on.
     */
    public synchronized void register(Object owner) {
        if (!owners.contains(owner)) {
            owners.add(owner);
        }
    }

    public synchronized void unregister(Object owner) {
        owners.remove(owner);
    }

    /**
     * The request context (account and app information) the next downloads are made for.
     */
    public Object createRequest(Object message) {
        return message;
    }

    public synchronized void setRequest(Object request) {
        this.request = request;
    }
}
