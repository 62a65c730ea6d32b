package request;

import org.json.JSONException;

/**
 * A share code (for a QR code) granting a device with permissions for some days. Result: String,
 * JSON text {msg: the code, time: when it expires}.
 */
public class ShareUserRequest extends BaseRequest {

    public ShareUserRequest(String mac, String permissions, int days, String deviceType) {
        super("GetShareCode", "/share/code");
        put("mac", mac);
        put("permissions", permissions);
        put("days", days);
        put("deviceType", deviceType);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
