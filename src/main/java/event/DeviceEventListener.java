package event;

import java.util.List;

/**
 * Events of the NVRs being watched; each screen overrides what it needs.
 */
public abstract class DeviceEventListener {
    /**
     * An event message of an NVR (its JSON text).
     */
    public void onEvent(String message) {
    }

    /**
     * The list of cameras of an NVR, with the NVR's mac.
     */
    public void onEvent(List list, String mac) {
    }
}
