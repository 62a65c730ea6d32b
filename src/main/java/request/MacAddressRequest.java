package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the alarm push interval of a camera, in seconds (set under
 * key "pushInterval" with "mac" and "interval"). Result: Integer (0 when never set).
 */
public class MacAddressRequest extends BaseRequest {

    public MacAddressRequest(String mac) {
        super("GetPushInterval", "/store/get/pushInterval");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return integer(object(data).opt("interval"));
    }
}
