package request;

import org.json.JSONException;

/**
 * What a user the device is shared with may do (the current user when {@code userId} is empty).
 * Result: String, JSON text {controlDev, viewVideo, pushMsg}.
 */
public class DevicePermissionRequest extends BaseRequest {

    public DevicePermissionRequest(String mac, String userId) {
        super("GetDevicePermission", "/share/permission");
        put("mac", mac);
        put("userId", userId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
