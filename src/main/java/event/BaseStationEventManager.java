package event;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base stations whose events the app watches and the listeners that get them (on the main
 * thread). While paused (the app in the background) events are dropped. The device layer hands
 * events in with {@link #post}.
 */
public class BaseStationEventManager {
    private static volatile BaseStationEventManager instance;

    private final List<BaseStationEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BaseStation> stations = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean paused;

    public static BaseStationEventManager getInstance() {
        if (instance == null) {
            synchronized (BaseStationEventManager.class) {
                if (instance == null) {
                    instance = new BaseStationEventManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(BaseStationEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BaseStationEventListener listener) {
        listeners.remove(listener);
    }

    public void addStation(BaseStation station) {
        if (station != null && !stations.contains(station)) {
            stations.add(station);
        }
    }

    public void removeStation(BaseStation station) {
        stations.remove(station);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Stops watching every station.
     */
    public void stopAll() {
        stations.clear();
    }

    public void release() {
        stations.clear();
        listeners.clear();
        paused = false;
    }

    /**
     * Hands an event to every listener, unless paused.
     */
    public void post(EventDelivery delivery) {
        if (paused) {
            return;
        }
        main.post(() -> {
            for (BaseStationEventListener listener : listeners) {
                delivery.deliver(listener);
            }
        });
    }

    /**
     * One event, given to each listener.
     */
    public interface EventDelivery {
        void deliver(BaseStationEventListener listener);
    }
}
