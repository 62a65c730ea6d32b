package request;

import org.json.JSONException;

/**
 * The last report time of IoT devices (ivids separated by commas). Result: JSONArray of {ivid,
 * lastTime}.
 */
public class IotDeviceStatusRequest extends BaseRequest {

    public IotDeviceStatusRequest(String ivids) {
        super("GetDeviceStatus", "/device/status");
        put("ivids", ivids);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return array(data);
    }
}
