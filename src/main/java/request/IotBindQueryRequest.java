package request;

import org.json.JSONException;

/**
 * Whether the IoT device with this ivid is bound to the account (an online bell not bound yet is
 * bound to it). Result: String, its id; error 110002 while the device is not online yet, 20042 when
 * another account has it.
 */
public class IotBindQueryRequest extends BaseRequest {

    public IotBindQueryRequest(String ivid) {
        super("QueryBindToken", "/device/bind/query");
        put("ivid", ivid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return text(data);
    }
}
