package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic keyed store on the server: the account's time zone. Result: JSONObject {"data":
 * {timeZone, timeOffset}} ("data" null when never set).
 */
public class TimeZoneRequest extends BaseRequest {

    public TimeZoneRequest() {
        super("GetTimeZone", "/store/get/timeZone");
    }

    @Override
    public Object parse(Object data) throws JSONException {
        return new JSONObject().put("data", data == null ? JSONObject.NULL : data);
    }
}
