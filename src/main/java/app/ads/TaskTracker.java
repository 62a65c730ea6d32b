package app.ads;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The SDK tasks handed to the worker pool and not yet finished.
 */
public final class TaskTracker {
    private static final Set<Runnable> running = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private TaskTracker() {
    }

    public static void track(Runnable task) {
        running.add(task);
    }

    public static void untrack(Runnable task) {
        running.remove(task);
    }

    public static int count() {
        return running.size();
    }
}
