package request;

import org.json.JSONException;

/**
 * Generic keyed store on the server: the kind of a ring bell (by its uid), set when it was bound.
 * Result: String, empty when it is unknown.
 */
public class RingbellRequest extends BaseRequest {

    public RingbellRequest(String uid) {
        super("GetRingbellType", "/store/get/ringbell");
        put("ivid", uid);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return object(data).optString("deviceType", "");
    }
}
