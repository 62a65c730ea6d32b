package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether the IoT device updates its firmware by itself.
 * Result: Boolean, false when never set.
 */
public class GetSilentUpgradeRequest extends BaseRequest {

    public GetSilentUpgradeRequest(String deviceId) {
        super("GetSilentUpgrade", "/store/get/silentUpgrade");
        put("ivid", deviceId);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("silentUpgrade"));
    }
}
