package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the start-up H5 activity. Result: JSONObject or null.
 */
public class H5ActivityInfoRequest extends BaseRequest {

    public H5ActivityInfoRequest(String activityId, int type) {
        super("GetH5ActivityInfo", "/store/get/h5ActivityInfo");
        put("activityId", activityId);
        put("type", type);
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return data instanceof JSONObject ? data : null;
    }
}
