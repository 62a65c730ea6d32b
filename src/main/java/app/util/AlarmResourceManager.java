package app.util;

import com.zendevo.zendevo.entity.AlarmResource;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.BaseRequest;

/**
 * The alarm kinds the cloud describes (name in the app's language, type, order) for the message
 * filters; the first look-up since the login (or a language change) loads them, later ones find them.
 */
public class AlarmResourceManager {
    private static final AlarmResourceManager INSTANCE = new AlarmResourceManager();

    /** The alarm types the message list shows without a filter. */
    private static final List<Integer> DEFAULT_TYPES = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22);

    /** The list was loaded from the cloud since the last login. */
    public boolean loaded;

    private final List<AlarmResource> alarmResources = new CopyOnWriteArrayList<>();

    public static AlarmResourceManager getInstance() {
        return INSTANCE;
    }

    public static List<Integer> getDefaultAlarmTypes() {
        return new ArrayList<>(DEFAULT_TYPES);
    }

    public List<AlarmResource> getAlarmResources() {
        return alarmResources;
    }

    public AlarmResource findAlarmByType(int type) {
        load();
        for (AlarmResource resource : alarmResources) {
            if (resource.AlarmType == type) {
                return resource;
            }
        }
        return null;
    }

    public AlarmResource findAlarmByName(String name) {
        load();
        for (AlarmResource resource : alarmResources) {
            if (resource.AlarmName != null && resource.AlarmName.equals(name)) {
                return resource;
            }
        }
        return null;
    }

    /** Asks the cloud for the kinds ({"list": [{AlarmName, AlarmType, SerialNumber}]}) unless loaded. */
    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        BaseRequest request = new BaseRequest("GetAlarmResources", "/store/get/alarmResources") {
            {
                put("language", Locale.getDefault().getLanguage());
            }

            @Override
            public Object parse(Object data) throws JSONException {
                return list(object(data).opt("list"), AlarmResource.class);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSucceed(ResponseInfo info, Object result) {
                alarmResources.clear();
                alarmResources.addAll((List<AlarmResource>) result);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                loaded = false;
                Logger2.warn("AlarmResourceManager", "alarm kinds not loaded: " + errorCode + " " + errorMsg);
            }
        }, request).build());
    }
}
