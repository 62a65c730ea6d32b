package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: whether video calls of the device ring the phone. Result:
 * Boolean, false when never set.
 */
public class GetViopRequest extends BaseRequest {

    public GetViopRequest(String mac) {
        super("GetViop", "/store/get/viop");
        put("mac", mac);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return bool(object(data).opt("enable"));
    }
}
