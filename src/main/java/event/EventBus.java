package event;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens and presenters that are open to device events; they register while shown.
 */
public class EventBus {
    private static volatile EventBus instance;

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * The bus exists (something registered since the start or the last release).
     */
    public static boolean isRegistered() {
        return instance != null;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }


    /**
     * Forgets every subscriber (at logout).
     */
    public void release() {
        synchronized (this) {
            subscribers.clear();
        }
        instance = null;
    }
}
