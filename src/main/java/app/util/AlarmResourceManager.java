package app.util;

import com.zendevo.zendevo.entity.AlarmResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The alarm kinds the cloud describes (name, type, order) for the message filters; loaded once
 * per login.
 */
public class AlarmResourceManager {
    private static final AlarmResourceManager INSTANCE = new AlarmResourceManager();

    /** The alarm types the message list shows without a filter. */
    private static final List<Integer> DEFAULT_TYPES = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22);

    /** The list was loaded from the cloud since the last login. */
    public boolean loaded;

    private final List<AlarmResource> alarmResources = new ArrayList<>();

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
        for (AlarmResource resource : alarmResources) {
            if (resource.AlarmType == type) {
                return resource;
            }
        }
        return null;
    }

    public AlarmResource findAlarmByName(String name) {
        for (AlarmResource resource : alarmResources) {
            if (resource.AlarmName != null && resource.AlarmName.equals(name)) {
                return resource;
            }
        }
        return null;
    }
}
