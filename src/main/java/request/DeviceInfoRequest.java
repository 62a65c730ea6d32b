package request;

import org.json.JSONException;

/**
 * A device of the account by its ivid. Result: JSONObject {id, mac, ivid, name, ...}.
 */
public class DeviceInfoRequest extends BaseRequest {

    public DeviceInfoRequest(String ivid) {
        super("GetDeviceInfo", "/device/info");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
