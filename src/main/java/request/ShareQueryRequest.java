package request;

import org.json.JSONException;

/**
 * What the current user may do with a device shared with him. Result: String, JSON text
 * {controlDev, viewVideo, pushMsg}.
 */
public class ShareQueryRequest extends BaseRequest {

    public ShareQueryRequest(String mac, String userId) {
        super("GetDevicePermission", "/share/permission");
        put("mac", mac);
        put("userId", userId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
