package event;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The NVRs whose events the app watches and the listeners that get them (on the main thread).
 * The device layer hands events in with {@link #postEvent} and {@link #postIpcList}.
 */
public class DeviceEventManager {
    private static volatile DeviceEventManager instance;

    private final List<DeviceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<NVR> nvrs = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DeviceEventManager getInstance() {
        if (instance == null) {
            synchronized (DeviceEventManager.class) {
                if (instance == null) {
                    instance = new DeviceEventManager();
                }
            }
        }
        return instance;
    }

    public void register(DeviceEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DeviceEventListener listener) {
        listeners.remove(listener);
    }

    public void addNvr(NVR nvr) {
        if (nvr != null && !nvrs.contains(nvr)) {
            nvrs.add(nvr);
        }
    }

    public void removeNvr(NVR nvr) {
        nvrs.remove(nvr);
    }


    public void postEvent(String message) {
        main.post(() -> {
            for (DeviceEventListener listener : listeners) {
                listener.onEvent(message);
            }
        });
    }

    public void postIpcList(List list, String mac) {
        main.post(() -> {
            // the watched NVR of this MAC holds the cameras on its channels before anyone hears of them
            List heard = list;
            for (NVR nvr : nvrs) {
                if (mac != null && mac.equalsIgnoreCase(nvr.getMacAddr())) {
                    // a camera it already holds (same MAC) keeps its object and what the cloud told of it
                    List<NVRIPCInfo> channels = new ArrayList<>();
                    for (Object posted : list) {
                        NVRIPCInfo told = (NVRIPCInfo) posted;
                        NVRIPCInfo held = nvr.getNVRIPCInfo(told.macAddr);
                        if (held != null) {
                            held.channel = told.channel;
                            held.uid = told.uid;
                            held.ip = told.ip;
                            held.appVer = told.appVer;
                            held.sysVer = told.sysVer;
                            held.isOnline = told.isOnline;
                        }
                        channels.add(held != null ? held : told);
                    }
                    nvr.setNvripcInfos(channels);
                    heard = channels;
                }
            }
            for (DeviceEventListener listener : listeners) {
                listener.onEvent(heard, mac);
            }
        });
    }

    /**
     * Stops watching every NVR and forgets the listeners.
     */
    public void release() {
        listeners.clear();
        nvrs.clear();
    }
}
