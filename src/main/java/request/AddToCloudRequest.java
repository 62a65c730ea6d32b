package request;

import org.json.JSONException;

/**
 * Binds an IoT device (gateway) to the account. Result: JSONObject {id, ivid}.
 */
public class AddToCloudRequest extends BaseRequest {

    public AddToCloudRequest(String mac, int type) {
        super("AddIotDevice", "/device/bind");
        put("type", "iot");
        put("mac", mac);
        put("iotType", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data);
    }
}
