package event;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.db.CameraPersistence;
import app.util.CommonUtils;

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
    /**
     * Brings the watched station of a video-state report up to date as the add flow does (an enabled
     * channel's camera takes its MAC, name, online, Wi-Fi and battery from the report, a camera it
     * replaced leaves the store; a disabled channel's camera is marked online -1; the enabled
     * channels as its device count) before the listeners hear it, and stores its cameras when they
     * changed (and reloads the app's list of station cameras from the store).
     */
    private final BaseStationEventListener watched = new BaseStationEventListener() {
        @Override
        public void onVideoStateChanged(EventVideoStateCHG event, byte[] data, String mac) {
            for (BaseStation station : stations) {
                if (mac != null && mac.equalsIgnoreCase(station.getMacAddr())) {
                    String last = new Gson().toJson(station.getBpiInfos());
                    String user = Account.getInstance().getUserName();
                    int enabled = 0;
                    for (int i = 0; i < station.getChannelCount(); i++) {
                        BpiInfo info = station.getBpiInfos()[i];
                        if (info == null && event.enCh[i] != 1) {
                            continue;
                        }
                        if (info == null) {
                            info = station.getBpiInfos()[i] = new BpiInfo();
                        }
                        info.setChannel(i);
                        info.setStation_mac(station.getMacAddr());
                        info.setUserId(user);
                        if (event.enCh[i] != 1) {
                            info.setOnline(-1); // as the add flow marks a channel without a camera
                            continue;
                        }
                        enabled++;
                        if (!TextUtils.isEmpty(info.getMacAddr()) && !info.getMacAddr().trim().equalsIgnoreCase(String.valueOf(event.mac[i]).trim())) {
                            CameraPersistence.deleteDevice(info, user); // another camera on the channel
                        }
                        info.setMacAddr(event.mac[i]);
                        info.setDeviceName(event.name[i]);
                        info.setOnline(event.state[i]);
                        info.setWifi_level(event.wifiLevel[i]);
                        info.getBatteryInfo().setLevel(event.battery_level[i]);
                        info.getBatteryInfo().setStatus(event.power_status[i]);
                    }
                    station.setDeviceCount(enabled);
                    if (!new Gson().toJson(station.getBpiInfos()).equals(last)) {
                        CameraPersistence.updateBpiInfos(station.getBpiInfos(), user);
                        CommonUtils.initStations(ActivityStack.stations, user); // the app's list of station cameras, as a list load
                    }
                    CommonUtils.refreshDeviceList(); // as the add flow's listener does for its station
                }
            }
        }
    };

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
            delivery.deliver(watched);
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
