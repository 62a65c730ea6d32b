package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether a device has bound itself with the bind token (QR or BLE pairing). Result: JSONObject
 * {"data": the bound device's id, "" while none}.
 */
public class AddInfoQueryRequest extends BaseRequest {

    public AddInfoQueryRequest(String token) {
        super("QueryBindToken", "/device/bind/query");
        put("token", token);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new JSONObject().put("data", text(data));
    }
}
